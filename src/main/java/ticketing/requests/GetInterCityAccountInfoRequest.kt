/*
 * Declares the server request for inter-city ticketing account information. It passes every
 * constructor argument unchanged to ServerRequest and adds no behaviour, while
 * GetInterCityAccountInfoResponseHandler parses the reply.
 */
package ticketing.requests

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationRequest

class GetInterCityAccountInfoRequest(
    requestContext: RequestContext?,
    serverPathResId: Int,
    apiPathResId: Int,
    secured: Boolean,
    responseClass: Class<GetInterCityAccountInfoResponseHandler>?
) : ServerRequest<GetInterCityAccountInfoRequest, GetInterCityAccountInfoResponseHandler, MVGetInterCityTicketingAccountInformationRequest>(
    requestContext,
    serverPathResId,
    apiPathResId,
    secured,
    responseClass
)
