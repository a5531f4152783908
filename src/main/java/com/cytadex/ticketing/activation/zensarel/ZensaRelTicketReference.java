package com.cytadex.ticketing.activation.zensarel;

import androidx.annotation.NonNull;

import activation.Ticket2;

import com.cytadex.ticketing.ticket.TicketId;

/** Reference to a ZensaRel ticket. */
public final class ZensaRelTicketReference extends Ticket2 {

    /**
     * Only the ticket id is kept; ZensaRel specifics come through the visitor.
     */
    public ZensaRelTicketReference(TicketId ticketId) {
        super(ticketId);
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull TicketVisitor<R, E> visitor) throws E {
        // Dispatches to the ZensaRel branch of the visitor.
        return visitor.visitZensaRelTicket(this);
    }
}
