/*
 * A ticket kind with no data beyond its TicketId; accept routes visitors to visitPlainTicket.
 */
package activation;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.TicketId;

public final class PlainTicket extends Ticket2 {
    @Override
    public final <R, E extends Exception> R accept(@NonNull TicketVisitor<R, E> visitor) throws E {
        return visitor.visitPlainTicket(this);
    }

    public PlainTicket(TicketId ticketId) {
        super(ticketId);
    }
}
