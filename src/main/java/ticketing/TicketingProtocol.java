package ticketing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallet.config.AgencyEntry;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;

/**
 * Converts the ticketing protocol's values into the app's ticket model.
 */
public final class TicketingProtocol {

    private TicketingProtocol() {
    }

    /**
     * The app's status of a ticket the server sends: a ticket still being issued (PENDING) is
     * ISSUING_IN_PROGRESS; a status the app does not know throws.
     */
    @NonNull
    public static Ticket.Status toTicketStatus(@NonNull MVTicketStatus status) {
        switch (status) {
            case VALID:
                return Ticket.Status.VALID;
            case ACTIVE:
                return Ticket.Status.ACTIVE;
            case EXPIRED:
                return Ticket.Status.EXPIRED;
            case NOT_YET_VALID:
                return Ticket.Status.NOT_YET_VALID;
            case PENDING:
                return Ticket.Status.ISSUING_IN_PROGRESS;
            case PENDING_APPROVAL:
                return Ticket.Status.PENDING_APPROVAL;
            case VALID_AUTO_MANAGED:
                return Ticket.Status.VALID_AUTO_MANAGED;
            default:
                throw new IllegalStateException("Unknown ticket status: " + status);
        }
    }

    /**
     * The provider's agency with the given key in the ticketing configuration, or null when there
     * is no configuration or it does not know the agency.
     */
    @Nullable
    public static TicketAgency findAgency(@Nullable TicketingConfiguration configuration, @NonNull ServerId providerId, @Nullable String agencyKey) {
        AgencyEntry entry = configuration != null ? configuration.findAgencyEntry(providerId, agencyKey) : null;
        return entry != null ? entry.agency : null;
    }
}
