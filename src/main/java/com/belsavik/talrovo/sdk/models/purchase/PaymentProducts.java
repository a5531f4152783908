/*
 * Holds the request side of a purchase: origin and destination ids, the ordered items, the rider's
 * email, an effective purchase time, a multi-leg journey id, and previous and next transfer agency
 * ids. All fields are set once in the constructor, and the item list is stored through
 * ImmutableLists.copyOf. Equality and hashing are by value over all eight fields.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;
import java.util.Objects;

public class PaymentProducts {
    private final Integer originId;
    private final Integer destinationId;
    private final List<OrderItem> orderItems;
    private final String riderEmailAddress;
    /**
     * A boxed Long, so it may be null. It is stored and compared as given, with no range check.
     */
    private final Long effectivePurchaseDateUtc;
    private final String multiLegJourneyId;
    private final String previousTransferAgencyId;
    private final String nextTransferAgencyId;

    public PaymentProducts(
            final Integer originId,
            final Integer destinationId,
            final List<OrderItem> orderItems,
            final String riderEmailAddress,
            final Long effectivePurchaseDateUtc,
            final String multiLegJourneyId,
            final String previousTransferAgencyId,
            final String nextTransferAgencyId) {
        this.originId = originId;
        this.destinationId = destinationId;
        // orderItems is the only field run through a helper. equals later calls orderItems.equals
        // directly, so the stored list must be non-null.
        this.orderItems = ImmutableLists.copyOf(orderItems);
        this.riderEmailAddress = riderEmailAddress;
        this.effectivePurchaseDateUtc = effectivePurchaseDateUtc;
        this.multiLegJourneyId = multiLegJourneyId;
        this.previousTransferAgencyId = previousTransferAgencyId;
        this.nextTransferAgencyId = nextTransferAgencyId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PaymentProducts that = (PaymentProducts) o;
        // Every field except orderItems goes through Objects.equals, so null on both sides counts
        // as a match. For example, two requests with no purchase time and otherwise equal fields
        // are equal.
        return Objects.equals(effectivePurchaseDateUtc, that.effectivePurchaseDateUtc)
                && Objects.equals(destinationId, that.destinationId)
                && orderItems.equals(that.orderItems)
                && Objects.equals(originId, that.originId)
                && Objects.equals(riderEmailAddress, that.riderEmailAddress)
                && Objects.equals(multiLegJourneyId, that.multiLegJourneyId)
                && Objects.equals(previousTransferAgencyId, that.previousTransferAgencyId)
                && Objects.equals(nextTransferAgencyId, that.nextTransferAgencyId);
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public Long getEffectivePurchaseDateUtc() {
        return effectivePurchaseDateUtc;
    }

    public String getMultiLegJourneyId() {
        return multiLegJourneyId;
    }

    public String getNextTransferAgencyId() {
        return nextTransferAgencyId;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public Integer getOriginId() {
        return originId;
    }

    public String getPreviousTransferAgencyId() {
        return previousTransferAgencyId;
    }

    public String getRiderEmailAddress() {
        return riderEmailAddress;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals, so the two stay consistent.
        return Objects.hash(
                effectivePurchaseDateUtc,
                destinationId,
                orderItems,
                originId,
                riderEmailAddress,
                multiLegJourneyId,
                previousTransferAgencyId,
                nextTransferAgencyId);
    }
}
