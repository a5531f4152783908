/*
 * Immutable view of one ticket inside a refund group: its id, state string, refundable flag,
 * description and Price. Equality compares all five fields; the flag uses ==, only description
 * goes through Objects.equals, and the rest call equals on this instance's values.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Objects;

public class RefundTicket {
    private final String id;
    private final String ticketState;
    /**
     * This is a primitive boolean, so unlike the reference fields it always holds true or false
     * and is never null.
     */
    private final boolean refundable;
    private final String description;
    private final Price price;

    public RefundTicket(
            final String id,
            final String ticketState,
            final boolean refundable,
            final String description,
            final Price price) {
        this.id = id;
        this.ticketState = ticketState;
        this.refundable = refundable;
        this.description = description;
        this.price = price;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RefundTicket that = (RefundTicket) o;
        return refundable == that.refundable &&
                id.equals(that.id) &&
                ticketState.equals(that.ticketState) &&
                Objects.equals(description, that.description) &&
                price.equals(that.price);
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Price getPrice() {
        return price;
    }

    public boolean getRefundable() {
        return refundable;
    }

    public String getTicketState() {
        return ticketState;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the refundable flag to a Boolean. The hashed fields are the same five
        // that equals compares, so equal tickets hash alike.
        return Objects.hash(id, ticketState, refundable, description, price);
    }
}
