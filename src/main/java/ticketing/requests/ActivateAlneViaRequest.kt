/*
 * Activates a ticket, first trying a local in-app activation through CartApi and only building a
 * server request when that returns null. The ticket kind is resolved through the visitor:
 * requestInfo.accept calls back one of the visit methods, which builds an MVAlneViaActivateRequest
 * with buildRequest, adds the payload that kind needs and stores it in protocolRequest. The reply
 * is parsed by ActivateAlneViaResponseHandler, and call lets the request run as a Callable that
 * sends and reads it.
 */
package ticketing.requests

import activation.Ticket2 as ActivateTicketInfo
import activation.DetailedTicket
import activation.PlainTicket
import activation.TicketWithCode
import app.bridge.ServerRequest
import api.CartApi
import app.resources7.StringIds
import app.wallet.config.TicketingConfiguration
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.activation.zensarel.ZensaRelTicketReference
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationConfirmationRequestInfo
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationOptionRequestInfo
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationRequestInfo
import com.telmezo.cytadex.protocol.ticketingV2.MVAlneViaActivateRequest
import java.util.concurrent.Callable

class ActivateAlneViaRequest(
    context: RequestContext,
    val ticketingConfiguration: TicketingConfiguration,
    val requestInfo: ActivateTicketInfo,
    val actionId: String?
) : ServerRequest<ActivateAlneViaRequest, ActivateAlneViaResponseHandler, MVAlneViaActivateRequest>(
    context,
    StringIds.server_path_app_server_secured_url,
    StringIds.api_path_activate_receipt,
    true,
    ActivateAlneViaResponseHandler::class.java
), ActivateTicketInfo.TicketVisitor<Void?, RuntimeException>, Callable<ActivateAlneViaResponseHandler> {

    /**
     * A non-null result from cartApi.activateAlneVia becomes the only local response and sets
     * handledLocally. Otherwise the visitor fills protocolRequest and the superclass result is
     * returned.
     */
    override fun createLocalResponses(): List<ActivateAlneViaResponseHandler> {
        val cartApi = CartApi.INSTANCE
        val inAppTicket: ActivateAlneViaResponseHandler? = cartApi.activateAlneVia(requestContext, ticketingConfiguration, requestInfo)
        return if (inAppTicket != null) {
            handledLocally = true
            listOf(inAppTicket)
        } else {
            // Must run before super.createLocalResponses() because each visit method is what sets
            // protocolRequest for that ticket kind.
            requestInfo.accept(this)
            super.createLocalResponses()
        }
    }

    /**
     * A code ticket sends its code as an activation option, so the server receives the code rather
     * than a confirmation.
     */
    override fun visitCodeTicket(info: TicketWithCode): Void? {
        val request = buildRequest(info)
        val aciivationRequest = MVTicketActivationOptionRequestInfo(info.code)
        request.requestInfo = MVTicketActivationRequestInfo.activationOption(aciivationRequest)
        protocolRequest = request
        return null
    }

    /**
     * Leaves protocolRequest unset, so a ZensaRel ticket carries no activation payload to the
     * server.
     */
    override fun visitZensaRelTicket(info: ZensaRelTicketReference): Void? {
        // Nothing is sent for ZensaRel tickets
        return null
    }

    /**
     * A detailed ticket sends only the provider id, the ticket id and the optional actionId, with
     * no requestInfo payload.
     */
    override fun visitDetailedTicket(info: DetailedTicket): Void? {
        protocolRequest = buildRequest(info)
        return null
    }

    /**
     * A plain ticket sends an activation confirmation whose flag is always true.
     */
    override fun visitPlainTicket(info: PlainTicket): Void? {
        val request = buildRequest(info)
        val woTicketConfirmationRequestInfo = MVTicketActivationConfirmationRequestInfo(true)
        request.requestInfo = MVTicketActivationRequestInfo.activationConfirmation(woTicketConfirmationRequestInfo)
        protocolRequest = request
        return null
    }

    /**
     * Sends protocolRequest and returns the parsed handler, so it relies on a visit method having
     * set protocolRequest first.
     */
    override fun call(): ActivateAlneViaResponseHandler = sendAndReadResponse()

    /**
     * The provider's id and the ticket id identify the ticket. actionId is copied only when it is
     * non-null, so a null leaves that field unset rather than cleared.
     */
    fun buildRequest(ticket: ActivateTicketInfo): MVAlneViaActivateRequest {
        val receiptTicketId = ticket.ticketId
        val request = MVAlneViaActivateRequest(receiptTicketId.provider.id, receiptTicketId.id)
        actionId?.let { request.actionId = it }
        return request
    }
}
