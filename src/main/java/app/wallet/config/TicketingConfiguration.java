package app.wallet.config;

import androidx.annotation.NonNull;

import com.cytadex.payment.configuration.TicketingAgencyCapability;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The metro's ticketing configuration (the "TICKETING_CONFIGURATION" app data part): what its
 * ticketing agencies offer in the wallet.
 */
public final class TicketingConfiguration {

    /** What the agencies offer; the buy and top-up buttons are shown only for these. */
    @NonNull
    public final Set<TicketingAgencyCapability> capabilities;

    public TicketingConfiguration(@NonNull Set<TicketingAgencyCapability> capabilities) {
        this.capabilities = capabilities.isEmpty()
                ? Collections.<TicketingAgencyCapability>emptySet()
                : Collections.unmodifiableSet(EnumSet.copyOf(capabilities));
    }

    public boolean hasCapability(@NonNull TicketingAgencyCapability capability) {
        return capabilities.contains(capability);
    }
}
