/*
 * A ticket kind that pairs its TicketId with MultipleActivationsInfo and routes visitors to
 * visitDetailedTicket.
 */
package activation;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.TicketId;

public final class DetailedTicket extends Ticket2 {
    /**
     * Stored as given; unlike the ticket id, it is not passed through a null check.
     */
    public final MultipleActivationsInfo details;

    public DetailedTicket(@NonNull TicketId ticketId, MultipleActivationsInfo details) {
        super(ticketId);
        this.details = details;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull TicketVisitor<R, E> visitor) throws E {
        return visitor.visitDetailedTicket(this);
    }
}
