/*
 * Immutable pair of a product id and its count; both are boxed Integers, so either may be null,
 * and unboxing a null one throws.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

/**
 * How many of one product an order holds.
 */
public class LineItemSummary {

    private final Integer productId;
    private final Integer quantity;

    public LineItemSummary(final Integer productId, final Integer quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
