/*
 * Holds one ticket sync result in three mutable, nullable fields: a status string, a list of
 * RawTicket objects and a list of string ids. The fields are filled through setters and read back
 * through getters, and equality and hashing cover all three.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.List;

public class TicketSyncResponseBody {

    private String status;
    private List<RawTicket> ticketList;
    private List<String> ticketToDeletedIds;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        TicketSyncResponseBody that = (TicketSyncResponseBody) obj;

        // List equality depends on order, so the same tickets in another order make two bodies
        // unequal.
        if (ticketList != null ? !ticketList.equals(that.ticketList) : that.ticketList != null) {
            return false;
        }

        if (ticketToDeletedIds != null ? !ticketToDeletedIds.equals(that.ticketToDeletedIds) :
                that.ticketToDeletedIds != null) {
            return false;
        }

        return status != null ? status.equals(that.status) : that.status == null;
    }

    public String getStatus() {
        return status;
    }

    public List<RawTicket> getTicketList() {
        return ticketList;
    }

    public List<String> getTicketToDeletedIds() {
        return ticketToDeletedIds;
    }

    @Override
    public int hashCode() {
        // Combines the three fields that equals checks using the 31 multiplier; when all three are
        // null the hash stays 0.
        int result = ticketList != null ? ticketList.hashCode() : 0;
        result = 31 * result + (ticketToDeletedIds != null ? ticketToDeletedIds.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTicketList(final List<RawTicket> ticketList) {
        // Stores the caller's list itself, so later changes to that list show up here and in
        // equals and hashCode.
        this.ticketList = ticketList;
    }

    public void setTicketToDeletedIds(final List<String> ticketToDeletedIds) {
        this.ticketToDeletedIds = ticketToDeletedIds;
    }
}
