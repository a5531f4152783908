package com.cytadex.ticketing.activation

import com.cytadex.ticketing.activation.zensarel.ZensaRelActivation
import com.cytadex.ticketing.ticket.TicketId

/**
 * What the ticketing server asks for before it activates a ticket. The screen that activates the
 * ticket handles each kind through its [OptionGroupListener].
 */
abstract class ActivationHandler {

    abstract fun accept(visitor: OptionGroupListener, ticketId: TicketId, actionId: String?)

    /**
     * Handles each kind of activation instruction, for the ticket and action being activated.
     */
    interface OptionGroupListener {
        fun onConfirmationRequired(instructions: ProviderActivationInstructions, ticketId: TicketId, actionId: String?)

        fun acceptZensaRel(instructions: ZensaRelActivation, ticketId: TicketId)

        fun accept(activation: TicketActivationOptionGroup, ticketId: TicketId, actionId: String?)
    }
}
