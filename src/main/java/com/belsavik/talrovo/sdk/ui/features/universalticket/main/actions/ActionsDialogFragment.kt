package com.belsavik.talrovo.sdk.ui.features.universalticket.main.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.databinding.FragmentActionsBinding
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilderException
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.UniversalTicketAction
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle.putTicketId
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.convertToTicketSummary

/**
 * The actions dialog of the universal ticket: one button per action that the host app's
 * universal ticket actions provider gives for the ticket shown; tapping one runs its listener and
 * closes the dialog.
 */
class ActionsDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(talroVoSdk: AndroidTalroVoSdk, ticketId: String): ActionsDialogFragment =
            ActionsDialogFragment().apply {
                arguments = BaseFragment.createBundle(talroVoSdk).apply { putTicketId(ticketId) }
            }

        /** Runs the tapped action's listener for the ticket and closes the dialog. */
        @JvmStatic
        fun onActionButtonClicked(
            fragment: ActionsDialogFragment,
            action: UniversalTicketAction,
            ticketSummary: TicketSummary,
            @Suppress("UNUSED_PARAMETER") view: View?
        ) {
            action.onTicketActionClickListener.onActionClicked(fragment.requireActivity(), ticketSummary)
            fragment.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActionsBinding.inflate(inflater, container, false)
        val provider = BaseFragment.getTalrovoSDK(arguments).getUiConfiguration().universalTicketActionsProvider
        // The ticket as the universal ticket screen holds it now, in its shared view model.
        val ticketDetails = UniversalTicketViewModelAwareBundle
            .getUniversalTicketViewModel(arguments, requireActivity())
            .ticketDisplayBundleLiveData.value?.ticketDetails
        val ticketSummary = try {
            ticketDetails?.convertToTicketSummary()
        } catch (e: TicketSummaryBuilderException) {
            // No actions are offered for a ticket whose summary cannot be built.
            null
        }
        if (provider != null && ticketSummary != null) {
            for (action in provider.getActionsForUniversalTicket(ticketSummary)) {
                binding.frostedScrollView.addScrollSubview(Button(inflater.context).apply {
                    text = action.title
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(resources, action.iconDrawableId, inflater.context.theme),
                        null, null, null
                    )
                    setOnClickListener { onActionButtonClicked(this@ActionsDialogFragment, action, ticketSummary, it) }
                })
            }
        }
        return binding.root
    }
}
