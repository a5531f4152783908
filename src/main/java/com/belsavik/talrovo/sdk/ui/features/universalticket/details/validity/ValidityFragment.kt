/*
 * Shows a ticket's validity: a title, the expiry date and the time left. newInstance stores the
 * ticket id in the arguments, and that bundle is used to find the shared UniversalTicketViewModel
 * through the activity. Each emission of ticketDisplayBundleLiveData builds a new
 * ValidityPresenter and then runs updateData followed by updateUI. presenter is lateinit and is
 * assigned only inside the observer, so both update methods depend on that assignment happening
 * first.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.validity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentValidityBinding
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle

class ValidityFragment : Fragment() {

    private var _binding: FragmentValidityBinding? = null
    /**
     * This is non-null only between onCreateView and onDestroyView. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * The view model is looked up again on every access from the arguments and the activity. It is
     * not stored in a field.
     */
    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    private lateinit var presenter: ValidityPresenter

    companion object {
        internal fun newInstance(ticketId: String): ValidityFragment {
            val fragment = ValidityFragment()
            fragment.arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentValidityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, because the fragment can outlive its
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner stops callbacks once the view is destroyed.
        // This keeps binding valid inside them.
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { ticketDisplayBundle ->
            val ticketState = ticketDisplayBundle.ticketState
            val ticketDetails = ticketDisplayBundle.ticketDetails
            val ticketDisplayConfiguration = ticketDisplayBundle.ticketDisplayConfiguration

            // A fresh presenter is built for each emission, so new ticket state or configuration
            // fully replaces the old values.
            presenter = ValidityPresenter(
                ticketState = ticketState,
                expectedFinalisationDate = ticketDetails.expectedFinalisationDate,
                productNameBackgroundColour = ticketDisplayConfiguration.productNameBackgroundColour,
                resources = resources,
            )

            updateData()
            updateUI()
        }
    }

    private fun updateData() {
        binding.rootView.contentDescription = presenter.accessibilityText
        binding.titleTextView.text = presenter.title
        binding.expiryDateTextView.text = presenter.expiryDate
        binding.expiryTimeLeftTextView.text = presenter.expiryTimeLeft
    }

    private fun updateUI() {
        // Finalised tickets hide the time-left view. Otherwise the style and background are
        // reapplied and the view is made visible again, because an earlier emission may have
        // hidden it.
        if (presenter.isFinalised) {
            binding.expiryTimeLeftTextView.visibility = View.GONE
        } else {
            binding.expiryTimeLeftTextView.setTextAppearance(R.style.TalroVoSDKUniversalTicketDetailsInfoBox)
            binding.expiryTimeLeftTextView.background = presenter.expiryTimeLeftBackground
            binding.expiryTimeLeftTextView.visibility = View.VISIBLE
        }
    }
}
