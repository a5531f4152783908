/*
 * Shows a confirmation dialog for activating a ticket. onCreateDialog builds it from the arguments
 * that newInstance stores under matching string keys. The positive button passes the ticket id and
 * action id to the ConfirmationResult reached through notifyCallback. The negative button logs a
 * dismissal click event and closes the dialog.
 */
package com.cytadex.ticketing.activation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.analytics3.AnalyticsEvent
import app.core.BaseDialogFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.extension.logEventFromFragment
import com.cytadex.ticketing.ticket.TicketId

/**
 * Asks the user to confirm a ticket's activation with the provider's texts. Confirming hands the
 * ticket and action to the [ConfirmationResult] that opened the dialog; the other button only
 * closes it.
 */
class ActivationDialogFragment : BaseDialogFragment() {

    /** Activates the confirmed ticket. */
    interface ConfirmationResult {
        fun activatePlainTicket(ticketId: TicketId, actionId: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // newInstance always stores a ticket id, so the non-null assertion holds for dialogs made
        // there. Arguments without a ticket id throw here.
        val ticketId = args.getParcelableCompat("ticketId", TicketId::class.java)!!
        val actionId = args.getString("actionId")
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveButtonText")) { _, _ ->
                notifyCallback(ConfirmationResult::class.java) {
                    // The lambda's receiver is the ConfirmationResult, which is why
                    // activatePlainTicket is called unqualified. The AlertDialog closes itself
                    // after the click.
                    activatePlainTicket(ticketId, actionId)
                    true
                }
            }
            .setNegativeButton(args.getString("negativeButtonText")) { _, _ ->
                submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .apply { putString(AnalyticsAttributeKey.TYPE, "confirmation_dialog_dismiss") }
                        .build()
                )
                // The state-loss variant dismisses without throwing if the host has already saved
                // its state.
                dismissAllowingStateLoss()
            }
            .create()
    }

    fun submit(event: AnalyticsEvent) = logEventFromFragment(event)

    companion object {
        @JvmStatic
        fun newInstance(
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            ticketId: TicketId,
            actionId: String?,
        ) = ActivationDialogFragment().apply {
            // These keys must match the ones onCreateDialog reads. The title, message, button
            // texts and actionId may each be null.
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("positiveButtonText", positiveButtonText)
                putString("negativeButtonText", negativeButtonText)
                putParcelable("ticketId", ticketId)
                putString("actionId", actionId)
            }
        }
    }
}
