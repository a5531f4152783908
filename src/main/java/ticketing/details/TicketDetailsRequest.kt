package ticketing.details

import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvent
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.TicketId
import ticketing.validation.CartSummary

/**
 * A receipt that leads to the app's details screen of its ticket; the receipt host shows it as a
 * [TicketDetailsScreen], and other receipts hand theirs on (the WeTech receipt's details button).
 */
class TicketDetailsRequest(ticketId: TicketId, timestamp: Long, label: String?) :
    CartSummary(ticketId, timestamp, label) {

    override fun <R, E : Exception> accept(factory: CartSummary.ReceiptFactory<R, E>): R =
        factory.createTicketDetailsScreen(this)

    /**
     * Logs the click and opens the details screen for the ticket's id, as
     * app.resources7.TicketUtils.createTicketDetailsIntent opens a ticket that is not a web ticket.
     */
    fun openTicketDetails(fragment: Fragment) {
        val analytics by fragment.lazyAnalyticsHost()
        analytics.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "view_ticket_details_clicked")
                .put(AnalyticsAttributeKey.PROVIDER, ticketId.providerId)
                .put(AnalyticsAttributeKey.ID, ticketId.id)
                .build()
        )
        fragment.startActivity(
            BaseTicketActivationActivity.createIntent(
                fragment.requireContext(), TicketDetailsActivity::class.java, listOf(ticketId), listOf(null)
            )
        )
    }

    companion object {
        @JvmField
        val SERIALIZER = object : VersionedSerializer<TicketDetailsRequest>(0, TicketDetailsRequest::class.java) {
            override fun isSupportedVersion(version: Int) = version == 0

            override fun writeBody(obj: TicketDetailsRequest, target: DataWriter) {
                TicketId.CODER.write(obj.ticketId, target)
                target.writeLong(obj.timestamp)
                target.writeCharString(obj.label)
            }

            override fun readBody(source: DataReader, version: Int): TicketDetailsRequest =
                TicketDetailsRequest(TicketId.CODER.read(source), source.readLong(), source.readCharString())
        }
    }
}
