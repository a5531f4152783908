/*
 * Declares the trip polling request by passing all constructor arguments to ServerRequest, binding
 * it to MVTicketingTripPollingRequest and to TicketingTripSummaryParser for handling responses.
 */
package ralnevan

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ralneVan.MVTicketingTripPollingRequest

class TicketingTripPollingRequest(
    context: RequestContext,
    serverPathRes: Int,
    apiPathRes: Int,
    isSecured: Boolean,
    responseClass: Class<*>
) : ServerRequest<TicketingTripPollingRequest, TicketingTripSummaryParser, MVTicketingTripPollingRequest>(
    context,
    serverPathRes,
    apiPathRes,
    isSecured,
    responseClass
)
