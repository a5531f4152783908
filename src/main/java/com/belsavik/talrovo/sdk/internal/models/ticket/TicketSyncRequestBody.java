/*
 * Holds the list of TicketSyncData sent in a sync request, set after construction through its
 * setter.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.List;

public class TicketSyncRequestBody {

    private List<TicketSyncData> ticketSyncData;

    /**
     * Equal when both lists are null or the lists are equal element by element in order, as
     * List.equals defines.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TicketSyncRequestBody that = (TicketSyncRequestBody) o;

        return ticketSyncData != null ? ticketSyncData.equals(that.ticketSyncData) : that.ticketSyncData == null;
    }

    public List<TicketSyncData> getTicketSyncData() {
        return ticketSyncData;
    }

    /**
     * A null list hashes to 0, which matches equals treating two null lists as equal.
     */
    @Override
    public int hashCode() {
        return ticketSyncData != null ? ticketSyncData.hashCode() : 0;
    }

    public void setTicketSyncData(List<TicketSyncData> ticketSyncData) {
        this.ticketSyncData = ticketSyncData;
    }
}
