/*
 * Extends BrokerRequest with a single mutable ticket id and brings the inherited state into
 * equality and hashing by calling the superclass versions first.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

public class ResendReceiptRequest extends BrokerRequest {

    private String ticketId;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The getClass check above runs before super.equals, so an instance of a subclass is never
        // equal to a plain ResendReceiptRequest.
        if (!super.equals(o)) {
            return false;
        }
        final ResendReceiptRequest that = (ResendReceiptRequest) o;
        return ticketId != null ? ticketId.equals(that.ticketId) : that.ticketId == null;
    }

    public String getTicketId() {
        return ticketId;
    }

    @Override
    public int hashCode() {
        // Starts from BrokerRequest's hash and adds the id as 31 * superHash + ticketIdHash. A
        // null ticketId adds 0, so it yields exactly 31 times the superclass value.
        int result = super.hashCode();
        result = 31 * result + (ticketId != null ? ticketId.hashCode() : 0);
        return result;
    }

    public void setTicketId(final String ticketId) {
        this.ticketId = ticketId;
    }

}
