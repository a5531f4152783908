/*
 * Wraps a ticket id and its detail as a cart summary, and answers the factory visitor by asking it
 * for a universal ticket fragment built from this object.
 */
package app.ticketing3;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.TicketId;

import details.TicketDetail;

import ticketing.validation.CartSummary;

public final class VisitableTicket extends CartSummary {
    @NonNull
    public final TicketDetail detail;

    public VisitableTicket(@NonNull TicketId ticketId, @NonNull TicketDetail detail) {
        // The base class gets zero and null for its other two values, so only the ticket id comes
        // from the caller.
        super(ticketId, 0L, null);
        this.detail = detail;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull CartSummary.ReceiptFactory<R, E> factory) throws E {
        return factory.createUniversalTicketFragment(this);
    }
}
