/*
 * Handles a click whose action is picked by the type given at construction. Type 0 treats the
 * owner as a TicketDisputeActivity and sends its form as a dispute through the activity's view
 * model. Any other value treats the owner as a TicketFragment2, logs a button click event and
 * opens the wallet screen.
 */
package com.cytadex.ticketing.ticket

import android.content.Intent
import android.view.View
import app.analytics3.AnalyticsEvent
import app.resources7.StringIds
import app.util.TextUtilities
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey

class TicketDisputeClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The cast throws when the owner is of another class, so the type and the owner
                // must be passed as a matching pair.
                val activity = owner as TicketDisputeActivity
                val ticketId = activity.ticketId
                val requestContext = activity.requestContextString
                // Without both values from the screen's link, the click does nothing and shows no
                // error.
                if (ticketId != null && requestContext != null) {
                    val isValidEmail = TextUtilities.isEmailAddress(activity.emailEditText.text)
                    activity.emailTextInputLayout.error = if (isValidEmail) null else activity.getString(
                        StringIds.open_dispute_invalid_email_error)
                    if (isValidEmail) {
                        val viewModel = activity.viewModel
                        val email = activity.emailEditText.text.toString()
                        val problemType = activity.problemTypeAutoComplete.text.toString()
                        val description = activity.descriptionEditText.text.toString()
                        val response = viewModel.submitDispute(ticketId, requestContext, email, problemType, description)
                        // Observed with the activity as lifecycle owner; only a success closes the
                        // screen, and a failure leaves the entered text.
                        response.observe(activity) { result ->
                            if (result.isSuccess) activity.finish()
                        }
                    }
                }
            }
            else -> {
                val fragment = owner as TicketFragment2
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.addAttribute(AnalyticsAttributeKey.TYPE, "view_tickets_center_clicked")
                fragment.logEvent(builder.build())
                fragment.startActivity(Intent().setClassName(view.context, "com.cytadex.app.home.wallet.WalletActivity2"))
            }
        }
    }
}
