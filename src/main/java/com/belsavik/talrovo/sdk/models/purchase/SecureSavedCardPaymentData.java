/*
 * Saved-card payment data; both accessors raise a NullPointerException when called.
 */
package com.belsavik.talrovo.sdk.models.purchase;

public class SecureSavedCardPaymentData implements PaymentData {

    @Override
    public String getEmailAddress() {
        throw null;
    }

    public String getToken() {
        throw null;
    }
}
