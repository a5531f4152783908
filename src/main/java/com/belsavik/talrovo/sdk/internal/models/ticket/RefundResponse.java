/*
 * Wraps the list of RawTicket entries returned for a refund, keeping the reference passed in.
 * Equality and hashing delegate to that list, so order matters and a null list equals only another
 * null list.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.List;
import java.util.Objects;

public class RefundResponse {
    private final List<RawTicket> refundedTickets;

    public RefundResponse(final List<RawTicket> refundedTickets) {
        this.refundedTickets = refundedTickets;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RefundResponse that = (RefundResponse) o;
        return Objects.equals(refundedTickets, that.refundedTickets);
    }

    public List<RawTicket> getRefundedTickets() {
        return refundedTickets;
    }

    @Override
    public int hashCode() {
        return Objects.hash(refundedTickets);
    }
}
