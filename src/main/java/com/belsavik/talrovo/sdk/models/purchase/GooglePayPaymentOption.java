/*
 * Holds two request strings for Google Pay, a readiness-check request and a payment-data request,
 * fixed at construction and compared by value.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import java.util.Objects;

public class GooglePayPaymentOption {

	private final String isReadyToPayRequestJson;
	private final String paymentDataRequestJson;

	public GooglePayPaymentOption(final String isReadyToPayRequestJson, final String paymentDataRequestJson) {
		this.isReadyToPayRequestJson = isReadyToPayRequestJson;
		this.paymentDataRequestJson = paymentDataRequestJson;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		final GooglePayPaymentOption that = (GooglePayPaymentOption) object;
		// Objects.equals lets either string be null; two options match only when both strings are
		// equal, and hashCode combines the same two values.
		return Objects.equals(isReadyToPayRequestJson, that.isReadyToPayRequestJson) &&
			   Objects.equals(paymentDataRequestJson, that.paymentDataRequestJson);
	}

	@Override
	public int hashCode() {
		return Objects.hash(isReadyToPayRequestJson, paymentDataRequestJson);
	}
}
