/*
 * Immutable set of five address Strings that the getters return unchanged; nothing is validated,
 * trimmed or required, so any field may be null or empty.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

/**
 * A postal address, as the payment provider takes it.
 */
public class Address {

    private final String addressLine1;
    private final String city;
    private final String state;
    private final String postCode;
    private final String countryCode;

    /**
     * Five Strings in a row: keep the order line, city, state, post code, country code, because a
     * swap still compiles.
     */
    public Address(final String addressLine1, final String city, final String state, final String postCode, final String countryCode) {
        this.addressLine1 = addressLine1;
        this.city = city;
        this.state = state;
        this.postCode = postCode;
        this.countryCode = countryCode;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
