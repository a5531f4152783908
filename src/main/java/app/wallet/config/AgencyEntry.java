package app.wallet.config;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.TicketAgency;

import java.util.Objects;

/**
 * One agency of a ticketing provider in the ticketing configuration.
 */
public final class AgencyEntry {

    @NonNull
    public final TicketAgency agency;

    public AgencyEntry(@NonNull TicketAgency agency) {
        this.agency = Objects.requireNonNull(agency, "agency");
    }
}
