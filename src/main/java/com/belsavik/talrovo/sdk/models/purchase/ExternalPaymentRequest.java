/*
 * Bundles a payment request body with a brand id string, an authorisation token string and a map
 * of header strings. The constructor routes the headers through ImmutableMaps.copyOf and keeps the
 * other three references as given. Equality and hashing cover all four fields.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableMaps;

import java.util.Map;
import java.util.Objects;

/**
 * An object representing an External Payment Request.
 */
public class ExternalPaymentRequest {
	private final ExternalPaymentRequestBody body;
	private final String fullBrandId;
	private final String paymentAuthorisationToken;
	private final Map<String, String> headers;


	public ExternalPaymentRequest(
			final ExternalPaymentRequestBody body,
			final String fullBrandId,
			final String paymentAuthorisationToken,
			final Map<String, String> headers
	) {
		this.body = body;
		this.fullBrandId = fullBrandId;
		this.paymentAuthorisationToken = paymentAuthorisationToken;
		// Headers are the only argument passed through ImmutableMaps.copyOf; the other fields
		// store the caller's references directly.
		this.headers = ImmutableMaps.copyOf(headers);
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		final ExternalPaymentRequest that = (ExternalPaymentRequest) object;
		// Calls equals on this object's own fields, so body, fullBrandId,
		// paymentAuthorisationToken and headers must be non-null on the receiver, or a
		// NullPointerException is thrown.
		return body.equals(that.body) &&
			   fullBrandId.equals(that.fullBrandId) &&
			   paymentAuthorisationToken.equals(that.paymentAuthorisationToken) &&
			   headers.equals(that.headers);
	}

	public ExternalPaymentRequestBody getBody() {
		return body;
	}

	public String getFullBrandId() {
		return fullBrandId;
	}

	public String getPaymentAuthorisationToken() {
		return paymentAuthorisationToken;
	}

	@Override
	public int hashCode() {
		return Objects.hash(body, fullBrandId, paymentAuthorisationToken, headers);
	}
}
