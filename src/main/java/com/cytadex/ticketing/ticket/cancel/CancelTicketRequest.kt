/*
 * Defines the server request that confirms a ticket cancellation offer. It carries an
 * MVConfirmTicketCancellationOfferRequest body, is answered through CancelTicketRequestParser, and
 * only passes its constructor arguments on to ServerRequest.
 */
package com.cytadex.ticketing.ticket.cancel

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ticketingV2.MVConfirmTicketCancellationOfferRequest

internal class CancelTicketRequest(
    context: RequestContext,
    id: Int,
    parseProtocolErrorCode: Int,
    cancelServerRequestOnException: Boolean,
    responseClass: Class<CancelTicketRequestParser>,
) : ServerRequest<CancelTicketRequest, CancelTicketRequestParser, MVConfirmTicketCancellationOfferRequest>(
    context, id, parseProtocolErrorCode, cancelServerRequestOnException, responseClass,
)
