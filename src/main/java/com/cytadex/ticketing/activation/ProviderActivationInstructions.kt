package com.cytadex.ticketing.activation

import com.cytadex.ticketing.ticket.TicketId

/**
 * The ticket provider asks the user to confirm the activation, with its own texts.
 */
class ProviderActivationInstructions(
    val title: String?,
    val message: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
) : ActivationHandler() {

    override fun accept(visitor: OptionGroupListener, ticketId: TicketId, actionId: String?) =
        visitor.onConfirmationRequired(this, ticketId, actionId)
}
