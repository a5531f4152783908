/*
 * Describes one requested item of an order: a product reference, a journey id, a quantity, and
 * optional origin and destination ids. Items are compared and hashed by value.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import java.util.Objects;

public class OrderItem {

    private final String productRef;
    private final String journeyId;
    private final Integer quantity;
    private final Integer originId;
    private final Integer destinationId;

    public OrderItem(
            final String productRef,
            final String journeyId,
            final Integer quantity,
            final Integer originId,
            final Integer destinationId) {
        this.productRef = productRef;
        this.journeyId = journeyId;
        this.quantity = quantity;
        this.originId = originId;
        this.destinationId = destinationId;
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public String getProductRef() {
        return productRef;
    }

    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final OrderItem orderItem = (OrderItem) o;
        // productRef, journeyId and quantity are dereferenced here, so they must be non-null on
        // the receiving object. originId and destinationId go through Objects.equals and may be
        // null on either side.
        return productRef.equals(orderItem.productRef)
                && journeyId.equals(orderItem.journeyId)
                && quantity.equals(orderItem.quantity)
                && Objects.equals(originId, orderItem.originId)
                && Objects.equals(destinationId, orderItem.destinationId);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares. Objects.hash accepts nulls, so an item
        // with no origin or destination still hashes.
        return Objects.hash(
                productRef,
                journeyId,
                quantity,
                originId,
                destinationId);
    }
}
