/*
 * Turns a parsed activation response into either a cart summary or activation instructions, and
 * keeps the ticket cache in step with it. onResponseParsed first clears the cache group named in
 * the response, then builds ticketInfo and caches it, then builds activationInstructions. Exactly
 * one of the two must be set.
 */
package ticketing.requests

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import com.cytadex.commons.request.BadResponseException
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.ticket.TicketId
import com.telmezo.cytadex.protocol.ticketingV2.MVAlneViaActivateResponse
import org.apache.thrift.TBase
import ticketing.validation.CartSummary
import ticketing.validation.TicketCache

class ActivateAlneViaResponseHandler : AbstractThriftHandler<ActivateAlneViaRequest, ActivateAlneViaResponseHandler, MVAlneViaActivateResponse>(MVAlneViaActivateResponse::class.java) {

    var ticketInfo: CartSummary? = null
    var activationInstructions: ActivationHandler? = null

    override fun onResponseParsed(request: ActivateAlneViaRequest, thrift: MVAlneViaActivateResponse) {
        val origRequest = request
        val response = thrift

        // getInstance may return null, so the group clearing and the later put are both skipped
        // without a cache.
        val ticketCache = TicketCache.getInstance(this.requestContext.context)
        if (response.isSetTicketInfo()) {
            val ticketInfo = response.ticketInfo
            if (ticketInfo.isSetCacheInstrunctions() && ticketInfo.cacheInstrunctions.isSetCacheGroupKey() && ticketCache != null) {
                ticketCache.clearGroup(ticketInfo.cacheInstrunctions.cacheGroupKey)
            }
        }

        val ticketId = origRequest.requestInfo.ticketId
        // The new TicketId keeps provider, agency key and origin from the request but takes its id
        // from the response. A missing expiration time becomes 0L.
        this.ticketInfo = response.isSetTicketInfo().takeIf { it }?.let {
            CartInfoConverter.createAlneVia(
                TicketId(ticketId.provider, ticketId.agencyKey, response.ticketInfo.ticketId, ticketId.origin),
                response.ticketInfo.cacheInstrunctions?.expirationTime ?: 0L,
                response.ticketInfo.cacheInstrunctions?.cacheGroupKey,
                response.ticketInfo.receipt
            )
        }?.also {
            // Stored under the request's ticket id, not the id returned by the server.
            ticketCache?.put(ticketId, it)
        }
        this.activationInstructions = response.isSetMissingActivationInstructions().takeIf { it }?.let {
            CartInfoConverter.createActivationInstructions(response.missingActivationInstructions)
        }

        // Fails when both are set or both are null. This check runs after the cache was already
        // cleared and written, so a rejected response has still changed the cache.
        if ((this.ticketInfo == null) == (this.activationInstructions == null)) {
            throw BadResponseException("Only one of ticketInfo/missingActivationInstructions must be set!")
        }
    }
}
