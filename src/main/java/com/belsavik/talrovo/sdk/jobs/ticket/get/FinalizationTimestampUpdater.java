/*
 * Fills a ticket's finalization timestamp once, choosing the value by ticket state: the activation
 * end for used tickets, the validity end for expired ones, and 0 for refunded ones. An already-set
 * timestamp is kept, and tickets in other states stay without one.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;

public class FinalizationTimestampUpdater {
    private void updateFinalizationTimestampForExpiredTicket(Ticket ticket) {
        ticket.setFinalizationTimestamp(ticket.getValidityPeriod().getValidToTimestamp());
    }

    private void updateFinalizationTimestampForUsedTicket(Ticket ticket) {
        Long activationEndTimestamp = ticket.getActivationDetails().getActivationEndTimestamp();
        // A used ticket with no recorded activation end gets 0 instead of null, which also stops
        // later calls from recomputing it, since accept returns early on any non-null value.
        if (activationEndTimestamp == null) {
            ticket.setFinalizationTimestamp(0L);
        } else {
            ticket.setFinalizationTimestamp(activationEndTimestamp);
        }
    }

    public void accept(Ticket ticket) {
        if (ticket.getFinalizationTimestamp() != null) {
            return;
        }
        TicketState state = ticket.getState();
        switch (state) {
            case USED:
                updateFinalizationTimestampForUsedTicket(ticket);
                return;
            case EXPIRED:
                updateFinalizationTimestampForExpiredTicket(ticket);
                return;
            case REFUNDED:
                ticket.setFinalizationTimestamp(0L);
                return;
            default:
                return;
        }
    }
}
