package app.wallet.config;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;
import com.cytadex.payment.configuration.TicketingAgencyCapability;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The metro's ticketing configuration (the "TICKETING_CONFIGURATION" app data part): what its
 * ticketing agencies offer in the wallet, and the agencies of each ticketing provider.
 */
public final class TicketingConfiguration {

    /** What the agencies offer; the buy and top-up buttons are shown only for these. */
    @NonNull
    public final Set<TicketingAgencyCapability> capabilities;

    /** The agencies of each ticketing provider, by the provider's id. */
    @NonNull
    private final Map<ServerId, List<AgencyEntry>> agencies;

    public TicketingConfiguration(@NonNull Map<ServerId, List<AgencyEntry>> agencies, @NonNull Set<TicketingAgencyCapability> capabilities) {
        this.agencies = Collections.unmodifiableMap(new HashMap<>(agencies));
        this.capabilities = capabilities.isEmpty()
                ? Collections.<TicketingAgencyCapability>emptySet()
                : Collections.unmodifiableSet(EnumSet.copyOf(capabilities));
    }

    public boolean hasCapability(@NonNull TicketingAgencyCapability capability) {
        return capabilities.contains(capability);
    }

    /** The agencies of the provider; empty for a provider the configuration does not know. */
    @NonNull
    public List<AgencyEntry> getAgencies(@NonNull ServerId providerId) {
        List<AgencyEntry> entries = agencies.get(providerId);
        return entries != null ? Collections.unmodifiableList(entries) : Collections.<AgencyEntry>emptyList();
    }

    /** The provider's agency with the given key, or null when the configuration has none. */
    @Nullable
    public AgencyEntry findAgencyEntry(@NonNull ServerId providerId, @Nullable String agencyKey) {
        for (AgencyEntry entry : getAgencies(providerId)) {
            if (entry.agency.key.equals(agencyKey)) {
                return entry;
            }
        }
        return null;
    }
}
