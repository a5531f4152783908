/*
 * Payment data for a new card, with accessors for the cardholder, billing address, expiry date and
 * a save preference. Every method here, including getEmailAddress from PaymentData, executes throw
 * null and so raises a NullPointerException when called.
 */
package com.belsavik.talrovo.sdk.models.purchase;

public class SecureNewCardPaymentData implements PaymentData {

    @Override
    public String getEmailAddress() {
        throw null;
    }

    public String getAddressLine1() {
        throw null;
    }

    public String getCardExpiryDate() {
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

    public String getFirstName() {
        throw null;
    }

    public String getLastName() {
        throw null;
    }

    public String getPostalCode() {
        throw null;
    }

    public String getState() {
        throw null;
    }

    public boolean getShouldSave() {
        throw null;
    }
}
