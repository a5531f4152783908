/*
 * Builds values the ticket screens need: a details-screen intent, a buy-button string resource,
 * bold-headed filter text, a ticket-click analytics event and a wallet-capacity error. The helpers
 * keep no state and need no call order.
 */
package app.resources7

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.analytics3.AnalyticsEvent
import app.ticketing.TicketStatusUtils
import app.util.TextUtilities
import app.wallet.config.TicketingConfiguration
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.payment.configuration.TicketingAgencyCapability
import com.cytadex.request.UserRequestError
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.purchase.filter.PurchaseFilters
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.ticket.web.WebTicketDetailsActivity
import java.util.Collections

/** Helpers for the app's ticket screens, purchase lists and wallet errors. */
object TicketUtils {

/**
 * Web tickets open the web details screen with only their web ticket id. Any other ticket,
 * including null, goes through the activation intent as one-element lists, so the ticket list can
 * hold null.
 */
@JvmStatic
fun createTicketDetailsIntent(context: Context, id: TicketId, ticket: Ticket?): Intent =
    when {
        ticket != null && ticket.isWebTicket ->
            Intent(context, WebTicketDetailsActivity::class.java).putExtra("ticket_id", ticket.webTicketId)
        else -> BaseTicketActivationActivity.createIntent(
            context, TicketDetailsActivity::class.java,
            Collections.singletonList(id),
            Collections.singletonList(ticket)
        )
    }

/**
 * Both TICKETS and STORED_VALUE give the combined label, either one alone gives its own label, and
 * neither gives 0, which is not a valid resource id.
 */
fun getBuyButtonTextRes(config: TicketingConfiguration): Int = when {
    config.capabilities.containsAll(
        listOf(
            TicketingAgencyCapability.TICKETS,
            TicketingAgencyCapability.STORED_VALUE
        )
    ) -> StringIds.tickets_center_action_buy_ticket_or_stored_value
    config.capabilities.contains(TicketingAgencyCapability.STORED_VALUE) -> StringIds.tickets_center_stored_topup_bottom_btn
    config.capabilities.contains(TicketingAgencyCapability.TICKETS) -> StringIds.tickets_center_action_buy_ticket
    else -> 0
}

@JvmStatic
fun describeFilters(filters: PurchaseFilters?): SpannableStringBuilder? {
    // A null filter set or one without labels yields null, not empty text.
    if (filters == null || filters.labels.size == 0) {
        return null
    }
    val filtersDetails = SpannableStringBuilder()
    val labels = filters.labels
    for (i in labels.indices) {
        // Separators go only between entries, never before the first.
        if (filtersDetails.isNotEmpty()) filtersDetails.append(TextUtilities.LINE_SEPARATOR)
        val header = "${labels[i]}: "
        val headerStartPos = filtersDetails.length
        filtersDetails.append(header)
        val headerEndPos = filtersDetails.length
        // Only the label and ": " are bold; EXCLUSIVE_EXCLUSIVE keeps the value appended next from
        // taking the bold.
        filtersDetails.setSpan(StyleSpan(Typeface.BOLD), headerStartPos, headerEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // values is read by label index, so it needs at least as many entries as labels. Example:
        // labels [Zone, Type] and values [A, Adult] give "Zone: A" and "Type: Adult" on two lines.
        filtersDetails.append(filters.values[i])
    }
    return filtersDetails
}

fun createTicketClickedEvent(ticket: Ticket): AnalyticsEvent {
    val ticketId = ticket.id
    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
    builder.putString(AnalyticsAttributeKey.TYPE, "ticket_clicked")
    builder.putString(AnalyticsAttributeKey.ID, ticketId.id)
    builder.putValue(AnalyticsAttributeKey.PROVIDER, ticketId.providerId)
    builder.putString(AnalyticsAttributeKey.STATUS, TicketStatusUtils.getAnalyticsValue(ticket.status))
    return builder.build()
}

@JvmStatic
fun createWalletError(context: Context, spotsAvailable: Int): UserRequestError =
    when {
        // Zero spots gives the full-wallet error; any other count, negatives included, gives the
        // almost-full error with the count inserted. Both errors use code -1.
        spotsAvailable == 0 -> UserRequestError(
            -1,
            context.getString(StringIds.payment_wallet_full_error_title),
            context.getString(StringIds.payment_wallet_full_error_message)
        )
        else -> UserRequestError(
            -1,
            context.getString(StringIds.payment_wallet_almost_full_error_title),
            context.getString(StringIds.payment_wallet_almost_full_error_message, spotsAvailable)
        )
    }
}
