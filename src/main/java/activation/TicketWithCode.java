/*
 * A ticket kind that carries a code string beside its TicketId and is dispatched to
 * visitCodeTicket.
 */
package activation;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.TicketId;

public final class TicketWithCode extends Ticket2 {
    public final String code;

    public TicketWithCode(@NonNull TicketId ticketId, @NonNull String code) {
        super(ticketId);
        this.code = code;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull TicketVisitor<R, E> visitor) throws E {
        return visitor.visitCodeTicket(this);
    }
}
