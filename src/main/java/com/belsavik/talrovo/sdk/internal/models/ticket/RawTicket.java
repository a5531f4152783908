/*
 * Bundles a ticket id, its ActivationDetails and the ticket's JSONObject, all set once in the
 * constructor.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

import org.json.JSONObject;

public class RawTicket {

    private final String ticketId;
    private final ActivationDetails activationDetails;
    private final JSONObject ticketJSON;

    public RawTicket(
            final String ticketId,
            final ActivationDetails activationDetails,
            final JSONObject ticketJSON) {
        this.ticketId = ticketId;
        this.activationDetails = activationDetails;
        this.ticketJSON = ticketJSON;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RawTicket rawTicket = (RawTicket) o;
        // The org.json JSONObject class does not override equals or hashCode, so the ticketJSON
        // part compares by identity. Two RawTickets holding separately parsed but identical JSON
        // are therefore unequal.
        return Objects.equals(ticketId, rawTicket.ticketId) &&
                Objects.equals(activationDetails, rawTicket.activationDetails) &&
                Objects.equals(ticketJSON, rawTicket.ticketJSON);
    }

    public ActivationDetails getActivationDetails() {
        return activationDetails;
    }

    public String getTicketId() {
        return ticketId;
    }

    public JSONObject getTicketJSON() {
        return ticketJSON;
    }

    @Override
    public int hashCode() {
        // ActivationDetails is mutable, so this hash changes if the held details are altered
        // through their setters after this RawTicket has been hashed.
        return Objects.hash(ticketId, activationDetails, ticketJSON);
    }
}
