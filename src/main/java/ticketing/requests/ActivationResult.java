package ticketing.requests;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.activation.ActivationHandler;
import com.cytadex.ticketing.ticket.TicketId;

/**
 * What a provider answers to a ticket's activation: the handler that carries the activation on, or, with none,
 * the ticket whose validation screen opens.
 */
public final class ActivationResult {

    public final ActivationHandler activationHandler;

    public final TicketId ticketId;

    public ActivationResult(@NonNull ActivationHandler activationHandler) {
        this.activationHandler = activationHandler;
        this.ticketId = null;
    }

    public ActivationResult(@NonNull TicketId ticketId) {
        this.activationHandler = null;
        this.ticketId = ticketId;
    }
}
