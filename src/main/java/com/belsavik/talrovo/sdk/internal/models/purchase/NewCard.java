/*
 * Carries the details of a new card as a PaymentModel: a cardholder name plus separate first and
 * last names, the number, expiry and security code, a billing Address, and the two flags
 * shouldSave and enableMIT. All nine values are final and set once, and equals and hashCode cover
 * every one, comparing the strings and the address null-safely.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class NewCard implements PaymentModel {

    private final String cardholderName;
    private final String firstName;
    private final String lastName;
    private final String cardNumber;
    private final String expiryDate;
    private final String securityCode;
    private final Address address;
    private final boolean shouldSave;
    private final boolean enableMIT;

    /**
     * Stores cardholderName alongside firstName and lastName without deriving any of them from the
     * others; no value is checked.
     */
    public NewCard(
            final String cardholderName,
            final String firstName,
            final String lastName,
            final String cardNumber,
            final String expiryDate,
            final String securityCode,
            final Address address,
            final boolean shouldSave,
            final boolean enableMIT) {
        this.cardholderName = cardholderName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.securityCode = securityCode;
        this.address = address;
        this.shouldSave = shouldSave;
        this.enableMIT = enableMIT;
    }

    public Address getAddress() {
        return address;
    }

    public String getCardNumber() {
        return cardNumber;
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

    public String getSecurityCode() {
        return securityCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final NewCard newCard = (NewCard) obj;
        // Compares the two booleans first, then each reference through Objects.equals, so any
        // field may be null and two nulls match.
        return shouldSave == newCard.shouldSave
               && enableMIT == newCard.enableMIT
               && Objects.equals(cardholderName, newCard.cardholderName)
               && Objects.equals(firstName, newCard.firstName)
               && Objects.equals(lastName, newCard.lastName)
               && Objects.equals(cardNumber, newCard.cardNumber)
               && Objects.equals(expiryDate, newCard.expiryDate)
               && Objects.equals(securityCode, newCard.securityCode)
               && Objects.equals(address, newCard.address);
    }

    @Override
    public int hashCode() {
        // Includes both booleans, autoboxed, after the seven references; Objects.hash counts a
        // null element as 0.
        return Objects.hash(cardholderName,
                firstName,
                lastName,
                cardNumber,
                expiryDate,
                securityCode,
                address,
                shouldSave,
                enableMIT);
    }

    public boolean isEnableMIT() {
        return enableMIT;
    }

    public boolean isShouldSave() {
        return shouldSave;
    }
}
