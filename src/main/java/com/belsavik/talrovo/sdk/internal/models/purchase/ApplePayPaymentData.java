/*
 * Declares an Apple Pay implementation of PaymentData with accessors for a token and for
 * cardholder name, address line, post code, city, state and country code; of these, only
 * getEmailAddress is marked as overriding the interface.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.purchase.PaymentData;

public class ApplePayPaymentData implements PaymentData {

    public String getApplePayToken() {
        throw null;
    }

    public String getAddressLine1() {
        throw null;
    }

    public String getPostCode() {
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

    public String getState() {
        throw null;
    }

    @Override
    public String getEmailAddress() {
        throw null;
    }
}
