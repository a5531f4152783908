/*
 * Handles the confirm button on the cancellation screen: it logs a click event naming the offer's
 * tickets, shows a wait dialog, and then asks the activity's view model to cancel. When that job
 * ends, the dialog is dismissed first. Only then does the activity either finish with RESULT_OK or
 * pass the error to onCancellationFailed.
 */
package com.cytadex.ticketing.ticket.cancel

import android.app.Activity
import android.content.Intent
import android.view.View
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showWaitDialog
import app.util.CsvUtils

internal class TicketCancellationConfirmClickListener(
    val activity: TicketCancellationActivity,
    val offer: TicketCancellationOffer
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.analyticsRecorder.addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .apply {
                put(AnalyticsAttributeKey.TYPE, "confirm_cancel_ticket_clicked")
                put(AnalyticsAttributeKey.TICKET_ID_LIST, CsvUtils.toCsvString(offer.includedTickets.map { it.id }))
            }
            .build())
        activity.showWaitDialog(null)
        // The completion handler gets null when the job completes normally and the failure cause
        // otherwise, and that value picks the branch below.
        activity.viewModel.cancelTicket().invokeOnCompletion {
            with(activity) {
                if (it == null) {
                    dismissWaitDialog {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                } else {
                    dismissWaitDialog {
                        onCancellationFailed(it)
                    }
                }
            }
        }
    }
}
