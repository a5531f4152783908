package manager

import activation.Ticket2
import android.content.Context
import app.resources7.CrashReporter
import app.ticketing3.VisitableTicket
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.cytadex.CytadexExecutors
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.ticket.TicketId
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import details.TicketDetail
import java.util.concurrent.ConcurrentHashMap
import ticketing.validation.CartSummary

/**
 * The receipts of the user's tickets, as the receipt host (TicketValidationActivity) and its
 * screens show them: loads a ticket's receipt, keeps the ones loaded, and activates a receipt's
 * ticket.
 */
class TicketingManager private constructor() {

    private val receipts = ConcurrentHashMap<TicketId, CartSummary>()

    /**
     * The ticket's receipt: the one loaded before, unless there is none yet or bypassCache asks
     * for it again.
     */
    fun getAlneVia(ticketId: TicketId, bypassCache: Boolean): Task<CartSummary> {
        if (!bypassCache) {
            receipts[ticketId]?.let { return Tasks.forResult(it) }
        }
        return Tasks.call(CytadexExecutors.IO) { loadAlneVia(ticketId) }
            .onSuccessTask(CytadexExecutors.IO) { receipt ->
                receipts[ticketId] = receipt!!
                Tasks.forResult(receipt)
            }
    }

    /**
     * A ticket that a started mobile-ticket SDK holds (its id's agency key names the SDK
     * instance, its id is the SDK's ticket id) is shown by that SDK. The app server's receipts of
     * other tickets (api_path_ticket_validation_info) have no request in the tree.
     */
    private fun loadAlneVia(ticketId: TicketId): CartSummary {
        if (AndroidTalroVoSdk.instanceMap.containsKey(ticketId.agencyKey)) {
            return VisitableTicket(ticketId, TicketDetail(ticketId.agencyKey, ticketId.id))
        }
        throw UnsupportedOperationException("No receipt source for ticket $ticketId")
    }

    /**
     * Activates the receipt's ticket. The server's activation (ticketing.requests.ActivateAlneViaRequest)
     * is not in the build yet, so the task fails.
     */
    @Suppress("UNUSED_PARAMETER")
    fun activateAlneVia(requestInfo: Ticket2, context: Context, actionId: String?): Task<AlneViaActivation> =
        Tasks.forException(UnsupportedOperationException("No activation request for ticket ${requestInfo.ticketId}"))

    /**
     * The tickets changed on the server: the receipts loaded are dropped and the user's wallet is
     * fetched again (its update is broadcast to the ticket screens).
     */
    fun invalidateTickets() {
        receipts.clear()
        CrashReporter.getInstance().fetchWallet(true)
    }

    /**
     * What activating a receipt's ticket answers: the instructions the activation still misses, or
     * the ticket's new receipt.
     */
    class AlneViaActivation(val activation: ActivationHandler?, val receipt: CartSummary?)

    companion object {
        private val instance = TicketingManager()

        @JvmStatic
        fun get(): TicketingManager = instance
    }
}
