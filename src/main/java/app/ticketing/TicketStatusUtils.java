package app.ticketing;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.Ticket;

/**
 * Helpers for a ticket's status.
 */
public final class TicketStatusUtils {

    private TicketStatusUtils() {
    }

    /** A ticket's status as an analytics attribute value: its name, as the app reports its other enums. */
    @NonNull
    public static String getAnalyticsValue(@NonNull Ticket.Status status) {
        return status.name();
    }
}
