/*
 * Records one order line as a ProductSummary, an Integer quantity and a Price subtotal, all fixed
 * at construction. Equality and hashing use all three fields, and FinalisedOrder's line item list
 * comparison relies on them.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Objects;

public class LineItem {

	private final ProductSummary product;
	private final Integer quantity;
	private final Price subTotal;

	public LineItem(final ProductSummary product, final Integer quantity, final Price subTotal) {
		this.product = product;
		this.quantity = quantity;
		this.subTotal = subTotal;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		final LineItem lineItem = (LineItem) object;
		// Any field may be null, since Objects.equals treats two nulls as matching; Integer
		// quantities compare by value, so two separately boxed 2s are equal.
		return Objects.equals(product, lineItem.product) &&
			   Objects.equals(quantity, lineItem.quantity) &&
			   Objects.equals(subTotal, lineItem.subTotal);
	}

	public ProductSummary getProduct() {
		return product;
	}

	public Integer getQuantity() {
		return quantity;
	}

	@Override
	public int hashCode() {
		return Objects.hash(product, quantity, subTotal);
	}
}
