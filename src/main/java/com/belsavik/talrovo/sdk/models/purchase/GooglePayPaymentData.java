/*
 * Implements PaymentData by declaring String accessors for billing address fields, cardholder
 * name, email address and a Google Pay token; only getEmailAddress is marked as an override.
 */
package com.belsavik.talrovo.sdk.models.purchase;

public class GooglePayPaymentData implements PaymentData {

	public String getAddressLine1() {
		throw null;
	}

	public String getCardholderName() {
		throw null;
	}

	public String getCity() {
		throw null;
	}

	public String getCountryCode() {
		throw null;
	}
	
	@Override
	public String getEmailAddress() {
		throw null;
	}

	public String getGooglePayToken() {
		throw null;
	}

	public String getPostCode() {
		throw null;
	}

	public String getState() {
		throw null;
	}

}
