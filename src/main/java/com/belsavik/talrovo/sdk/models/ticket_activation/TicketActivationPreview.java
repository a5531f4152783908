/*
 * Holds a ticket id together with an ActivationSummary and a UsagePeriodSummary in final fields
 * set once by the constructor. It defines equality and hashing over all three fields, so two
 * previews match only when every part matches.
 */
package com.belsavik.talrovo.sdk.models.ticket_activation;

import com.belsavik.talrovo.sdk.models.ticket.ActivationSummary;

import java.util.Objects;

public class TicketActivationPreview {

    private final String ticketId;

    private final ActivationSummary activationSummary;

    private final UsagePeriodSummary usagePeriodSummary;

    public TicketActivationPreview(
            final String ticketId,
            final ActivationSummary activationSummary,
            final UsagePeriodSummary usagePeriodSummary) {
        this.ticketId = ticketId;
        this.activationSummary = activationSummary;
        this.usagePeriodSummary = usagePeriodSummary;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        TicketActivationPreview that = (TicketActivationPreview) obj;
        // Objects.equals is used for every field, so any of them may be null; two previews with a
        // null usagePeriodSummary and otherwise equal fields are equal.
        return Objects.equals(ticketId, that.ticketId) &&
                Objects.equals(activationSummary, that.activationSummary) &&
                Objects.equals(usagePeriodSummary, that.usagePeriodSummary);
    }

    public ActivationSummary getActivationSummary() {
        return activationSummary;
    }

    public String getTicketId() {
        return ticketId;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal previews always produce the
        // same hash.
        return Objects.hash(
                ticketId,
                activationSummary,
                usagePeriodSummary);
    }
}
