/*
 * Shows a weekly subscription's details and runs its cancellation. The cancel button fetches the
 * fee off the main thread and opens RideDialogFragment with the result; the user's choice comes
 * back through onCancel, which asks the shared view model to cancel. The view model is scoped to
 * the host activity, so the subscription id set there is seen here. The views are bound in
 * onViewCreated and must not be used before it.
 */
package com.cytadex.app.tod.center.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.tod.cancelfee.GetCancelFeeRequest
import app.tod.cancelfee.RideDialogFragment
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.app.tod.cancellation.TodSubscriptionId
import com.cytadex.extension.getRequestContext
import com.cytadex.design.view.list.ListItemView
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodWeeklySubscriptionDetailsFragment : CytadexFragment<CytadexActivity>(CytadexActivity::class.java),
    RideDialogFragment.CancelSubscriptionListener {

    /**
     * Activity-scoped, so the activity has set subscriptionIdLiveData before this fragment is
     * added.
     */
    private val viewModel by activityViewModels<TodSubscriptionDetailsViewModel>()

    private lateinit var orderDetailsView: TextView

    private lateinit var pickupView: ListItemView

    private lateinit var dropOffView: ListItemView

    private lateinit var subscriptionView: ListItemView

    private lateinit var passengersView: ListItemView

    private lateinit var rideFareView: ListItemView

    override fun onCancel(
        todOrderId: TodOrderId,
        refundPrice: CurrencyAmount?,
        optionId: String
    ) {
        // The returned LiveData gets an empty observer tied to the view lifecycle, so it stays
        // active only while the view exists and its results are not used here.
        viewModel.cancelSubscription(todOrderId, refundPrice, optionId)
            .observe(viewLifecycleOwner) {
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.tod_weekly_subscription_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderDetailsView = view.findViewById(R.id.order_details)
        pickupView = view.findViewById(R.id.pickup)
        dropOffView = view.findViewById(R.id.drop_off)
        subscriptionView = view.findViewById(R.id.subscription)
        passengersView = view.findViewById(R.id.passengers)
        rideFareView = view.findViewById(R.id.ride_fare)

        view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            askCancelFee()
        }

        viewModel.detailsLiveData.observe(viewLifecycleOwner, this::updateViews)
    }

    private fun updateViews(stateHolder: TodSubscriptionDetailsState) {

    }

    /** Asks the server the cancellation's fee and reasons, and shows them (RideDialogFragment), which calls onCancel. */
    private fun askCancelFee() {
        // Returns without doing anything when no subscription id has been set.
        val orderId = TodSubscriptionId(viewModel.subscriptionIdLiveData.value ?: return)
        viewLifecycleOwner.lifecycleScope.launch {
            // The request runs on the IO dispatcher, and runCatching turns any thrown error into a
            // failed Result.
            val fee = runCatching { withContext(Dispatchers.IO) { GetCancelFeeRequest(requireContext().getRequestContext(), orderId).run() } }
            // Rethrowing CancellationException lets the coroutine end when the view lifecycle
            // ends, instead of showing the error dialog.
            fee.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            fee.onSuccess {
                val dialog = RideDialogFragment()
                // orderId is Parcelable, so it goes into the bundle as it is, alongside the fee
                // amount and dialog content.
                dialog.arguments = bundleOf("orderId" to orderId, "feeAmount" to it.feeAmount, "feeDialogInfo" to it.feeDialogInfo)
                // The dialog is shown in this fragment's childFragmentManager under a fixed tag.
                dialog.show(childFragmentManager, "cancel_subscription_dialog")
            }.onFailure { cytadexActivity?.showAlertDialog(R.string.general_error_title, R.string.general_error_description) }
        }
    }
}
