/*
 * Builds a secured server request to the ticket dispute API path, carrying the ticket, the context
 * string, the email, the chosen problem type and the description, with the reply parsed as a
 * TicketCustomerCareResponse.
 */
package com.cytadex.ticketing.ticket

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketCustomerCareRequest
import app.resources7.StringIds

class TicketCustomerCareRequest(
    requestContext: RequestContext,
    requestContextString: String,
    ticketId: String,
    email: String,
    selectedProblemType: String,
    description: String,
) : ServerRequest<TicketCustomerCareRequest?, TicketCustomerCareResponse?, MVTicketCustomerCareRequest?>(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_ticket_dispute, true, TicketCustomerCareResponse::class.java) {
    init {
        // The ticket id comes before the context string here, the reverse of the constructor's
        // order.
        this.protocolRequest = MVTicketCustomerCareRequest(
            ticketId,
            requestContextString,
            email,
            selectedProblemType,
            description
        )
    }

}
