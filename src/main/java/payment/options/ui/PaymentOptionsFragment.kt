/*
 * Lets the user pick an order quantity with a numeric stepper and keeps that quantity in a view
 * model shared with the hosting activity. On creation the payload is reset to a quantity of 1, and
 * a listener is built that writes each stepper change back as new PaymentOptions. Once the view
 * exists, the stepper's range is capped by the "quantityLimit" argument and by 99. From then on it
 * follows the view model's live data.
 */
package payment.options.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.converters2.OrderStepViewModel
import app.resources.LayoutIds
import app.resources.ViewIds
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.NumericStepperView
import com.cytadex.payment.confirmation.options.PaymentOptions
import kotlin.math.min

open class PaymentOptionsFragment : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {

	private lateinit var viewModel: OrderStepViewModel

	private lateinit var counterView: NumericStepperView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		viewModel = ViewModelProvider(requireActivity()).get(OrderStepViewModel::class.java)
		// Each creation of this fragment overwrites any quantity the activity-scoped view model
		// already held.
		viewModel.setPayload(PaymentOptions(1))
		// The stepper's value becomes the order's quantity.
		valueListener = NumericStepperView.OnValueChangedListener { _, value -> viewModel.setPayload(PaymentOptions(value)) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(LayoutIds.payment_options_fragment, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		counterView = view.findViewById(ViewIds.tickets_counter)
		val quantityLimit = getMandatoryArguments().getInt(QUANTITY_LIMIT);
		counterView.setRange(1, min(99, quantityLimit))
		counterView.setValue(viewModel.getPayload().quantity)
		counterView.setOnValueChangedListener(valueListener)
		// For example, a limit of 150 gives a range of 1..99. A limit of 1 or less hides both the
		// stepper and the quantity label.
		val quantityGone = quantityLimit <= 1
		UiUtils.setVisibility(if (quantityGone) View.GONE else View.VISIBLE, counterView, view.findViewById(ViewIds.quantity))

		// The stepper shows the quantity the order holds.
		viewModel.optionsLiveData.observe(viewLifecycleOwner) { options -> counterView.setValue(options.quantity) }
	}

	/**
	 * This is assigned in onCreate, which runs before onViewCreated hands it to the stepper.
	 */
	private lateinit var valueListener: NumericStepperView.OnValueChangedListener

	companion object {
		private val QUANTITY_LIMIT = "quantityLimit"
	}
}
