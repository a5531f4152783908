/*
 * Groups a user identity, a request reference string, a Price amount and a PaymentProducts value
 * as one payload. The values are fixed at construction, read through getters, and compared field
 * by field.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Objects;

/**
 * An object representing the body of an External Payment Request.
 */
public class ExternalPaymentRequestBody {

	private final UserIdentity userIdentity;
	private final String requestReference;
	private final Price amount;
	private final PaymentProducts products;

	public ExternalPaymentRequestBody(
			final UserIdentity userIdentity,
			final String requestReference,
			final Price amount,
			final PaymentProducts products
	) {
		// No checks are made, so any of the four values may be null.
		this.userIdentity = userIdentity;
		this.requestReference = requestReference;
		this.amount = amount;
		this.products = products;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		final ExternalPaymentRequestBody that = (ExternalPaymentRequestBody) object;
		// Objects.equals makes each comparison null-tolerant; for example, two bodies with null
		// amounts and otherwise equal fields are equal.
		return Objects.equals(userIdentity, that.userIdentity) &&
			   Objects.equals(requestReference, that.requestReference) &&
			   Objects.equals(amount, that.amount) &&
			   Objects.equals(products, that.products);
	}

	public Price getAmount() {
		return amount;
	}

	public PaymentProducts getProducts() {
		return products;
	}

	public String getRequestReference() {
		return requestReference;
	}

	public UserIdentity getUserIdentity() {
		return userIdentity;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares.
		return Objects.hash(userIdentity, requestReference, amount, products);
	}
}
