/*
 * Holds the title, subtitle, search hint and option categories of an activation choice. It passes
 * itself, with a ticket id and action id, to an option-group listener's accept.
 */
package com.cytadex.ticketing.activation

import com.cytadex.ticketing.ticket.TicketId

class TicketActivationOptionGroup(
    val title: String?,
    val subtitle: String?,
    val searchHint: String?,
    val mainCategory: ActivationsCategory,
    val categories: List<ActivationsCategory>?,
) : ActivationHandler() {

    override fun accept(visitor: ActivationHandler.OptionGroupListener, ticketId: TicketId, actionId: String?) {
        return visitor.accept(
            activation = this,
            ticketId = ticketId,
            actionId = actionId,
        )
    }
}
