/*
 * Shows the activation disclaimer of the ticket currently held in the shared view model. The
 * disclaimer is read once in onCreateView from the view model's latest value rather than observed,
 * so later changes do not update a dialog that is already open. The companion's u1 and v1 handle
 * the close and accept buttons. v1 activates through the parent fragment, which is a
 * UniversalTicketFragment only when the dialog was shown on that fragment's child fragment
 * manager, as MainTicketFragment does.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.activationdisclaimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentActivationDisclaimerBinding
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.toSpannedHtml

/**
 * Asks the rider to accept the activation disclaimer of the ticket shown before it is activated:
 * accepting activates the ticket through the hosting [UniversalTicketFragment]; closing only
 * dismisses the dialog.
 */
class ActivationDisclaimerDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(ticketId: String): ActivationDisclaimerDialogFragment = ActivationDisclaimerDialogFragment().apply {
            arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
        }

        /** The close button: dismisses the dialog, leaving the ticket as it is. */
        @JvmStatic
        fun u1(fragment: ActivationDisclaimerDialogFragment, @Suppress("UNUSED_PARAMETER") view: View?) {
            fragment.dismiss()
        }

        /** The accept button: activates the ticket and dismisses the dialog. */
        @JvmStatic
        fun v1(fragment: ActivationDisclaimerDialogFragment, @Suppress("UNUSED_PARAMETER") view: View?) {
            (fragment.parentFragment as? UniversalTicketFragment)?.activateTicket()
            // Dismissed even when the parent is not a UniversalTicketFragment, in which case
            // nothing is activated.
            fragment.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationDisclaimerBinding.inflate(inflater, container, false)
        val bundle = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())
            .ticketDisplayBundleLiveData.value
        // A null anywhere along this chain, such as no bundle yet, leaves the title unset and the
        // body empty.
        val disclaimer = bundle?.ticketDetails?.activationSummary?.activationDisclaimer
        binding.titleTextView.text = disclaimer?.title
        binding.bodyScrollView.addScrollSubview(TextView(inflater.context).apply {
            // A null body becomes empty text. The body is parsed as HTML, so its markup is shown
            // formatted.
            text = (disclaimer?.body ?: "").toSpannedHtml()
        })
        // The usage-period warning is always hidden in this dialog.
        binding.usagePeriodWarningTextView.visibility = View.GONE
        binding.closeButton.setOnClickListener { u1(this, it) }
        binding.disclaimerActivationButtonContainer.setButtonText(
            getString(R.string.com_belsavik_talrovo_sdk_ticket_activation_disclaimer_button)
        )
        // Without a bundle the button keeps the background from its layout.
        bundle?.ticketDisplayConfiguration?.let {
            binding.disclaimerActivationButtonContainer.setBackgroundWithCornerRadius(
                it.activateTicketButtonBackgroundColour, it.activateTicketButtonCornerRadius
            )
        }
        binding.disclaimerActivationButtonContainer.setOnClickListener { v1(this, it) }
        return binding.root
    }
}
