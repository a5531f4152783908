/*
 * Base of a ticket hierarchy dispatched through a visitor: each ticket holds a TicketId, and
 * accept calls the visitor method for its own kind. The visitor has four methods, each returning R
 * and allowed to throw the checked exception type E.
 */
package activation;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.activation.zensarel.ZensaRelTicketReference;
import com.cytadex.ticketing.ticket.TicketId;

import app.util.Preconditions2;

public abstract class Ticket2 {
    /**
     * Generic over the result R and the exception E, so a visitor can return any value and pass
     * its own checked exception out through accept.
     */
    public interface TicketVisitor<R, E extends Exception> {
        R visitDetailedTicket(@NonNull DetailedTicket ticket) throws E;

        R visitZensaRelTicket(@NonNull ZensaRelTicketReference ticket) throws E;

        R visitPlainTicket(@NonNull PlainTicket ticket) throws E;

        R visitCodeTicket(@NonNull TicketWithCode ticket) throws E;
    }

    @NonNull
    public final TicketId ticketId;

    public abstract <R, E extends Exception> R accept(@NonNull TicketVisitor<R, E> ticketVisitor) throws E;

    public Ticket2(@NonNull TicketId ticketId) {
        // The id goes through Preconditions2.checkNotNull before it is stored, and every subclass
        // constructor runs this check through super.
        Preconditions2.checkNotNull(ticketId, "ticketId");
        this.ticketId = ticketId;
    }
}
