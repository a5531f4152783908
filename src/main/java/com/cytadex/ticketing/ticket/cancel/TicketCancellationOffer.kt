/*
 * Holds one cancellation offer as built by TicketCancellationOfferParser: the tickets it covers,
 * the price, fee and refund amounts, and an optional info box.
 */
package com.cytadex.ticketing.ticket.cancel

import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.util.CurrencyAmount
import com.cytadex.util.InfoBoxData

internal data class TicketCancellationOffer(
    val offerId: String,
    val includedTickets: ArrayList<Ticket>,
    val totalPrice: CurrencyAmount,
    val cancellationFee: CurrencyAmount,
    val totalRefund: CurrencyAmount,
    val infoBoxData: InfoBoxData?,
)
