package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

/**
 * Fills in when the ticket is expected to be finished with: its finalization timestamp once it
 * has one, else the end of its current activation, else the end of its validity. Runs after
 * FinalizationTimestampUpdater, and GetTicketJob reports a ticket left without one.
 */
public class ExpectedFinalizationTimestampUpdater {

    public void accept(Ticket ticket) {
        Long expected = ticket.getFinalizationTimestamp();
        if (expected == null && ticket.getActivationDetails() != null) {
            expected = ticket.getActivationDetails().getActivationEndTimestamp();
        }
        if (expected == null && ticket.getValidityPeriod() != null) {
            expected = ticket.getValidityPeriod().getValidToTimestamp();
        }
        ticket.setExpectedFinalizationTimestamp(expected);
    }
}
