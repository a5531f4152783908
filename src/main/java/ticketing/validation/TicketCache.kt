package ticketing.validation

import android.content.Context
import com.cytadex.ticketing.ticket.TicketId
import java.util.concurrent.ConcurrentHashMap

/**
 * The receipts of the user's tickets that the app server allowed the app to keep: each until its
 * expiration time (the receipt's timestamp; none when 0), and dropped with its group (the receipt's
 * label, the server's cache group key) when a receipt of that group is replaced.
 */
class TicketCache private constructor() {

    private val receipts = ConcurrentHashMap<TicketId, CartSummary>()

    /** The ticket's kept receipt, unless there is none or it expired. */
    fun get(ticketId: TicketId): CartSummary? {
        val receipt = receipts[ticketId] ?: return null
        if (receipt.timestamp != 0L && receipt.timestamp < System.currentTimeMillis()) {
            receipts.remove(ticketId, receipt)
            return null
        }
        return receipt
    }

    fun put(ticketId: TicketId, receipt: CartSummary) {
        receipts[ticketId] = receipt
    }

    /** Drops the receipts of the group. */
    fun clearGroup(key: String) {
        receipts.values.removeAll { it.label == key }
    }

    fun clear() = receipts.clear()

    companion object {
        private val instance = TicketCache()

        /** The app's one cache of receipts. */
        @JvmStatic
        fun getInstance(context: Context?): TicketCache = instance
    }
}
