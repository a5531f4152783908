/*
 * Declares the server request for web ticket details. It forwards all constructor arguments to
 * ServerRequest unchanged, and GetWebTicketDetailsResponseHandler turns the reply into
 * WebTicketDetails.
 */
package ticketing.requests

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsRequest

class GetWebTicketDetailsRequest(
    requestContext: RequestContext?,
    serverPathResId: Int,
    apiPathResId: Int,
    secured: Boolean,
    responseClass: Class<GetWebTicketDetailsResponseHandler>?
) : ServerRequest<GetWebTicketDetailsRequest, GetWebTicketDetailsResponseHandler, MVGetWebTicketDetailsRequest>(
    requestContext,
    serverPathResId,
    apiPathResId,
    secured,
    responseClass
)
