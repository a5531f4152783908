/*
 * Pairs a map from each Ticket to its TicketSyncData with a set of ticket id strings kept as the
 * missing ids. Both collections pass through the ImmutableMaps and ImmutableSets helpers in the
 * constructor, and the getters return what those helpers produced. Equality and hashing cover both
 * collections and so follow the map's and set's own equals.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.helpers.ImmutableMaps;
import com.belsavik.talrovo.sdk.helpers.ImmutableSets;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class LocalTicketSyncData {

    private final Map<Ticket, TicketSyncData> ticketSyncDataMap;
    private final Set<String> missingTicketIds;

    public LocalTicketSyncData(
            final Map<Ticket, TicketSyncData> ticketSyncDataMap,
            final Set<String> missingTicketIds) {
        // The map is keyed by Ticket instances, so lookups and this object's equality depend on
        // how Ticket defines equals and hashCode.
        this.ticketSyncDataMap = ImmutableMaps.copyOf(ticketSyncDataMap);
        this.missingTicketIds = ImmutableSets.copyOf(missingTicketIds);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final LocalTicketSyncData that = (LocalTicketSyncData) o;
        return ticketSyncDataMap.equals(that.ticketSyncDataMap)
                && missingTicketIds.equals(that.missingTicketIds);
    }

    public Set<String> getMissingTicketIds() {
        return missingTicketIds;
    }

    public Map<Ticket, TicketSyncData> getTicketSyncDataMap() {
        return ticketSyncDataMap;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ticketSyncDataMap, missingTicketIds);
    }
}
