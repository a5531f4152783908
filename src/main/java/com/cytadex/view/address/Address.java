package com.cytadex.view.address;

/**
 * A postal address as the address picker gives it: two street lines, city, state, zip and country
 * codes. Line two and the state may be null.
 */
public final class Address {
    public final String streetAddress1;
    public final String streetAddress2;
    public final String city;
    public final String stateCode;
    public final String zipCode;
    public final String countryCode;

    public Address(String streetAddress1, String streetAddress2, String city, String stateCode, String zipCode, String countryCode) {
        this.streetAddress1 = streetAddress1;
        this.streetAddress2 = streetAddress2;
        this.city = city;
        this.stateCode = stateCode;
        this.zipCode = zipCode;
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "Address{" + streetAddress1 + ", " + streetAddress2 + ", " + city + ", " + stateCode + ", " + zipCode + ", " + countryCode + "}";
    }
}
