/*
 * Turns the server's cancellation offer response into a TicketCancellationOffer. onThriftObject
 * takes the offer from the response and converts its included tickets using the request's
 * ticketing configuration. It also converts the three amounts and the optional info box, then
 * stores the result in ticketCancellationOffer. The request's response code is checked only after
 * the offer is built, and a non-success code triggers a crash report.
 */
package com.cytadex.ticketing.ticket.cancel

import app.bridge.ProtocolConverters
import com.cytadex.commons.request.RequestUtils
import com.cytadex.ticketing.ticket.Ticket
import com.telmezo.cytadex.protocol.ticketingV2.MVGetTicketCancellationOfferResponse
import ticketing.requests.CartInfoConverter
import app.request.ThriftResponse
import crash.CrashReporter
import java.net.HttpURLConnection

internal class TicketCancellationOfferParser : ThriftResponse<TicketCancellationOfferRequest, TicketCancellationOfferParser, MVGetTicketCancellationOfferResponse>(MVGetTicketCancellationOfferResponse::class.java) {
    /**
     * This is set only inside onThriftObject, so reading it before a response has been handled
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ticketCancellationOffer: TicketCancellationOffer
    override fun onThriftObject(request: TicketCancellationOfferRequest, connection: HttpURLConnection, base: MVGetTicketCancellationOfferResponse) {
        val ticketCancellationOfferRequest = request
        val mvGetTicketCancellationOfferResponse = base
        val mvTicketCancellationOffer = mvGetTicketCancellationOfferResponse.offer
        val ticketingConfiguration = ticketCancellationOfferRequest.ticketingConfiguration

        val offerId = mvTicketCancellationOffer.offerId
        val includedTickets: ArrayList<Ticket> = CartInfoConverter.toIncludedTickets(ticketingConfiguration, mvTicketCancellationOffer.includedTickets)
        val totalPrice = ProtocolConverters.toCurrencyAmount(mvTicketCancellationOffer.totalPrice)
        val cancellationFee = ProtocolConverters.toCurrencyAmount(mvTicketCancellationOffer.cancellationFee)
        val totalRefund = ProtocolConverters.toCurrencyAmount(mvTicketCancellationOffer.totalRefund)
        // The info box is optional in the response, so it is converted only when its isSet flag is
        // true and is otherwise left null.
        val infoBoxData = if (mvTicketCancellationOffer.isSetInfoBoxData) ProtocolConverters.toInfoBoxData(mvTicketCancellationOffer.infoBoxData) else null

        ticketCancellationOffer = TicketCancellationOffer(
            offerId,
            includedTickets,
            totalPrice,
            cancellationFee,
            totalRefund,
            infoBoxData
        )
        if (!RequestUtils.isSuccessCode(ticketCancellationOfferRequest.responseCode)) {
            CrashReporter.getInstance().sendReport()
        }
    }
}
