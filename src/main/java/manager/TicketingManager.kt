package manager

import activation.Ticket2
import api.CartApi
import android.content.Context
import app.resources7.CrashReporter
import app.ticketing3.VisitableTicket
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.extension.getRequestContext
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.ticket.TicketId
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import details.TicketDetail
import ticketing.requests.ActivateAlneViaRequest
import ticketing.validation.CartSummary
import ticketing.validation.TicketCache

/**
 * The receipts of the user's tickets, as the receipt host (TicketValidationActivity) and its
 * screens show them: loads a ticket's receipt, keeps the ones loaded, and activates a receipt's
 * ticket.
 */
class TicketingManager private constructor() {

    private val receipts = TicketCache.getInstance(null)

    /**
     * The ticket's receipt: the one loaded before, unless there is none yet or bypassCache asks
     * for it again.
     */
    fun getAlneVia(ticketId: TicketId, bypassCache: Boolean): Task<CartSummary> {
        if (!bypassCache) {
            receipts.get(ticketId)?.let { return Tasks.forResult(it) }
        }
        return Tasks.call(CytadexExecutors.IO) { loadAlneVia(ticketId) }
            .onSuccessTask(CytadexExecutors.IO) { receipt ->
                receipts.put(ticketId, receipt!!)
                Tasks.forResult(receipt)
            }
    }

    /**
     * A ticket that a started mobile-ticket SDK holds (its id's agency key names the SDK instance,
     * its id is the SDK's ticket id) is shown by that SDK, and one of an in-app provider
     * (Zensarel's) by the receipt that provider gives. The app server's receipts of other tickets
     * (api_path_ticket_validation_info) have no request in the app.
     */
    private fun loadAlneVia(ticketId: TicketId): CartSummary {
        if (AndroidTalroVoSdk.instanceMap.containsKey(ticketId.agencyKey)) {
            return VisitableTicket(ticketId, TicketDetail(ticketId.agencyKey, ticketId.id))
        }
        CartApi.INSTANCE.getReceipt(CytadexApplication.getInstance().getRequestContext(), ticketId)?.let { return it }
        throw UnsupportedOperationException("No receipt source for ticket $ticketId")
    }

    /**
     * Activates the ticket through the app server (or the in-app provider that holds it): the
     * answer is the receipt of the activated ticket, which is kept, or the instructions the
     * activation still misses.
     */
    fun activateAlneVia(requestInfo: Ticket2, context: Context, actionId: String?): Task<AlneViaActivation> =
        Tasks.call(CytadexExecutors.IO) {
            val configuration = CrashReporter.getTicketingConfiguration(context.applicationContext)
            // A ticket of an in-app provider (Zensarel's) is activated by that provider.
            CartApi.INSTANCE.activateTicket(context.getRequestContext(), configuration, requestInfo)?.let {
                return@call AlneViaActivation(it.activationHandler, null)
            }
            val response = ActivateAlneViaRequest(context.getRequestContext(), configuration, requestInfo, actionId).call()
            AlneViaActivation(response.activationInstructions, response.ticketInfo)
        }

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
