package com.cytadex.view.cc;

import androidx.annotation.NonNull;

/**
 * What the rider typed into a credit card form: the card holder's name, the card number, its
 * expiry month and year as entered, the security code and the postal code.
 */
public final class CreditCardForm {

    @NonNull
    public final String name;
    @NonNull
    public final String number;
    @NonNull
    public final String month;
    @NonNull
    public final String year;
    @NonNull
    public final String securityCode;
    public final String postalCode;
    /** The card's billing address, country and holder id, where a form asks them (the card screen does not). */
    public com.cytadex.view.address.Address address;
    public String country;
    public String holderId;

    public CreditCardForm(@NonNull String name, @NonNull String number, @NonNull String month,
                          @NonNull String year, @NonNull String securityCode, String postalCode) {
        this.name = name;
        this.number = number;
        this.month = month;
        this.year = year;
        this.securityCode = securityCode;
        this.postalCode = postalCode;
    }
}
