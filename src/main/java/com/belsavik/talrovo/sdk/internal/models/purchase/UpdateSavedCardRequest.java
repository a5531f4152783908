/*
 * Immutable request model carrying the editable details of a saved card: cardholder name, first
 * and last name, expiry date and an Address. Values go in through one constructor and come out
 * through getters; equality and hashing span all five fields.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class UpdateSavedCardRequest {

    private final String cardholderName;
    private final String firstName;
    private final String lastName;
    private final String expiryDate;
    private final Address address;

    /**
     * The parameter order puts address before expiryDate, unlike the field order, so positional
     * callers pass the Address fourth and the expiry string last.
     */
    public UpdateSavedCardRequest(
            String cardholderName,
            String firstName,
            String lastName,
            Address address,
            String expiryDate
    ) {
        this.cardholderName = cardholderName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.expiryDate = expiryDate;
        this.address = address;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final UpdateSavedCardRequest that = (UpdateSavedCardRequest) o;
        // Only address is compared through its own equals and so is expected non-null on this
        // instance; the string fields may be null on either side.
        return Objects.equals(cardholderName, that.cardholderName)
                && Objects.equals(firstName, that.firstName)
                && Objects.equals(lastName, that.lastName)
                && address.equals(that.address)
                && Objects.equals(expiryDate, that.expiryDate);
    }

    public Address getAddress() {
        return address;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardholderName, firstName, lastName, address, expiryDate);
    }
}
