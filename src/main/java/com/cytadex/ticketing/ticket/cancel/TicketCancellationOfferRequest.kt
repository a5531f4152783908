/*
 * Builds the request that fetches the cancellation offer for one ticket. It goes to the secured
 * app server at the cancellation offer API path, and TicketCancellationOfferParser parses the
 * reply. The request keeps the ticketing configuration so the parser can convert the tickets in
 * that reply.
 */
package com.cytadex.ticketing.ticket.cancel

import android.app.Application
import com.cytadex.ticketing.ticket.TicketId
import com.telmezo.cytadex.protocol.ticketingV2.MVGetTicketCancellationOfferRequest
import app.wallet.config.TicketingConfiguration
import app.bridge.ServerRequest as ThriftRequest
import com.cytadex.extension.getRequestContext
import app.resources7.StringIds

internal class TicketCancellationOfferRequest(
    context: Application,
    val ticketingConfiguration: TicketingConfiguration,
    ticketId: TicketId
) : ThriftRequest<TicketCancellationOfferRequest, TicketCancellationOfferParser, MVGetTicketCancellationOfferRequest>(
    context.getRequestContext(),
    StringIds.server_path_app_server_secured_url,
    StringIds.api_path_ticket_cancellation_offer,
    true,
    TicketCancellationOfferParser::class.java
) {
    init {
        // The ticket is identified to the server by provider id, ticket id and agency key together.
        protocolRequest = MVGetTicketCancellationOfferRequest(ticketId.provider.id, ticketId.id, ticketId.agencyKey)
    }
}
