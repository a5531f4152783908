/*
 * Immutable record of a stored list of ticket ids, an integer storage version, and the session
 * token and timestamp of the last synchronisation. The two-argument constructor delegates to the
 * four-argument one with a null token and a timestamp of 0, so metadata built that way carries no
 * synchronisation data. The id list passes through ImmutableLists.copyOf in the constructor.
 * Equality covers all four fields and compares the ids as an ordered List.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;
import java.util.Objects;

public class LocalTicketsMetadata {

    private final List<String> ticketIds;
    private final int ticketStorageVersion;
    private final long lastSynchronisationTimestamp;
    private final String lastSynchronisationSessionToken;

    public LocalTicketsMetadata(
            final List<String> ticketIds,
            final int ticketStorageVersion) {
        // The full constructor takes the token before the timestamp. Passing null and 0L here
        // means getLastSynchronisationSessionToken returns null and
        // getLastSynchronisationTimestamp returns 0 for metadata created this way.
        this(ticketIds, ticketStorageVersion, null, 0L);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final LocalTicketsMetadata that = (LocalTicketsMetadata) o;
        // The version and timestamp are primitives compared with ==, and the token goes through
        // Objects.equals so two null tokens match.
        return ticketStorageVersion == that.ticketStorageVersion &&
                lastSynchronisationTimestamp == that.lastSynchronisationTimestamp &&
                ticketIds.equals(that.ticketIds) &&
                Objects.equals(lastSynchronisationSessionToken, that.lastSynchronisationSessionToken);
    }

    public String getLastSynchronisationSessionToken() {
        return lastSynchronisationSessionToken;
    }

    public long getLastSynchronisationTimestamp() {
        return lastSynchronisationTimestamp;
    }

    public List<String> getTicketIds() {
        return ticketIds;
    }

    public int getTicketStorageVersion() {
        return ticketStorageVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                ticketIds,
                ticketStorageVersion,
                lastSynchronisationSessionToken,
                lastSynchronisationTimestamp);
    }

    public LocalTicketsMetadata(
            final List<String> ticketIds,
            final int ticketStorageVersion,
            final String lastSynchronisationSessionToken,
            final long lastSynchronisationTimestamp) {
        this.ticketIds = ImmutableLists.copyOf(ticketIds);
        this.ticketStorageVersion = ticketStorageVersion;
        this.lastSynchronisationSessionToken = lastSynchronisationSessionToken;
        this.lastSynchronisationTimestamp = lastSynchronisationTimestamp;
    }
}
