/*
 * Records a ticket id with a Long timestamp and an Integer activation count in final fields, and
 * compares records by all three values.
 */
package com.belsavik.talrovo.sdk.models.ticket_activation;

import java.util.Objects;

public class TicketActivationRecord {

    private final String ticketId;

    private final Long timestamp;

    private final Integer activationCount;

    public TicketActivationRecord(String ticketId, Long timestamp, Integer activationCount) {
        this.ticketId = ticketId;
        this.timestamp = timestamp;
        this.activationCount = activationCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        TicketActivationRecord that = (TicketActivationRecord) obj;
        // Each field is dereferenced with equals, so comparing a record whose ticketId, timestamp
        // or activationCount is null throws NullPointerException; the boxed Long and Integer
        // compare by value, not identity.
        return ticketId.equals(that.ticketId) &&
                timestamp.equals(that.timestamp) &&
                activationCount.equals(that.activationCount);
    }

    public Integer getActivationCount() {
        return activationCount;
    }

    public String getTicketId() {
        return ticketId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                ticketId,
                timestamp,
                activationCount);
    }
}
