package com.belsavik.talrovo.sdk.ui.features.universalticket.details.validity

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The validity box of the ticket details: a title for the ticket's state, when the ticket ends
 * and, while it is not finalised, the time left until then.
 */
internal class ValidityPresenter(
    private val ticketState: TicketState,
    private val expectedFinalisationDate: Date?,
    private val productNameBackgroundColour: Int,
    private val resources: Resources,
) {

    val isFinalised: Boolean
        get() = ticketState.isFinalized

    val title: String
        get() = resources.getString(
            when (ticketState) {
                TicketState.USED -> R.string.com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_used
                TicketState.EXPIRED -> R.string.com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_expired
                TicketState.CANCELLED -> R.string.com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_canceled
                TicketState.REFUNDED -> R.string.com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_refunded
                else -> R.string.com_belsavik_talrovo_sdk_universal_ticket_details_ticket_validity_title
            }
        )

    /** Empty when the ticket has no expected end. */
    val expiryDate: String
        get() = expectedFinalisationDate?.let {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it)
        } ?: ""

    /** The largest whole unit left (days, hours or minutes), never below zero. */
    val expiryTimeLeft: String
        get() {
            val millisLeft = maxOf(0L, (expectedFinalisationDate?.time ?: 0L) - System.currentTimeMillis())
            val days = TimeUnit.MILLISECONDS.toDays(millisLeft).toInt()
            val hours = TimeUnit.MILLISECONDS.toHours(millisLeft).toInt()
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisLeft).toInt()
            val amount = when {
                days > 0 -> resources.getQuantityString(R.plurals.com_belsavik_talrovo_sdk_days, days, days)
                hours > 0 -> resources.getQuantityString(R.plurals.com_belsavik_talrovo_sdk_hours, hours, hours)
                else -> resources.getQuantityString(R.plurals.com_belsavik_talrovo_sdk_minutes, minutes, minutes)
            }
            return resources.getString(R.string.com_belsavik_talrovo_sdk_universal_ticket_details_time_left, amount)
        }

    /** A rounded box in the colour of the ticket's product name. */
    val expiryTimeLeftBackground: Drawable
        get() = GradientDrawable().apply {
            setColor(productNameBackgroundColour)
            cornerRadius = resources.displayMetrics.density * 4
        }

    val accessibilityText: String
        get() = if (isFinalised) "$title, $expiryDate" else "$title, $expiryDate, $expiryTimeLeft"
}
