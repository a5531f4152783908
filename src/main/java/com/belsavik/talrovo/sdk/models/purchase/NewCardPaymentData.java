/*
 * Holds the details of a card entered for a payment as an immutable value object: cardholder and
 * split names, card number, expiry, security code, billing address, email and a save flag. The
 * only way to create one is the nested Builder. Callers call its setters in any order and then
 * build(), which runs each string through StringUtils.getNonEmptyOrNull before handing everything
 * to the private constructor. equals and hashCode cover all thirteen fields, so two instances
 * built from the same inputs compare equal. It satisfies PaymentData through getEmailAddress.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.helpers.StringUtils;

import java.util.Objects;

public class NewCardPaymentData implements PaymentData {

    private final String cardholderName;
    private final String firstName;
    private final String lastName;
    private final String fullPAN;
    private final String cardExpiryDate;
    private final String securityCode;
    private final String addressLine1;
    private final String city;
    private final String state;
    private final String postalCode;
    private final String countryCode;
    private final String emailAddress;
    /**
     * Copied from the Builder without the string helper, and false if setShouldSave was never
     * called.
     */
    private final boolean shouldSave;

    /**
     * Private, so instances come only from Builder.build(). The arguments arrive in field order,
     * and every string has already gone through StringUtils.getNonEmptyOrNull.
     */
    private NewCardPaymentData(
            final String cardholderName,
            final String firstName,
            final String lastName,
            final String fullPAN,
            final String cardExpiryDate,
            final String securityCode,
            final String addressLine1,
            final String city,
            final String state,
            final String postalCode,
            final String countryCode,
            final String emailAddress,
            final boolean shouldSave) {
        this.cardholderName = cardholderName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullPAN = fullPAN;
        this.cardExpiryDate = cardExpiryDate;
        this.securityCode = securityCode;
        this.addressLine1 = addressLine1;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.emailAddress = emailAddress;
        this.shouldSave = shouldSave;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Using getClass() rather than instanceof means an instance of a subclass never equals a
        // plain NewCardPaymentData, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        final NewCardPaymentData that = (NewCardPaymentData) o;
        // Objects.equals treats two null fields as equal, so fields the builder left unset match
        // each other. For example, two objects with no state set still compare equal if everything
        // else matches.
        return Objects.equals(cardholderName, that.cardholderName)
                && Objects.equals(firstName, that.firstName)
                && Objects.equals(lastName, that.lastName)
                && Objects.equals(fullPAN, that.fullPAN)
                && Objects.equals(cardExpiryDate, that.cardExpiryDate)
                && Objects.equals(securityCode, that.securityCode)
                && Objects.equals(addressLine1, that.addressLine1)
                && Objects.equals(city, that.city)
                && Objects.equals(state, that.state)
                && Objects.equals(postalCode, that.postalCode)
                && Objects.equals(countryCode, that.countryCode)
                && Objects.equals(emailAddress, that.emailAddress)
                && shouldSave == that.shouldSave;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The only accessor declared by PaymentData. Callers holding the interface type can read the
     * email without knowing the payment is a new card.
     */
    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullPAN() {
        return fullPAN;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    /**
     * Uses the get prefix although it returns a boolean. It reports the flag passed to
     * Builder.setShouldSave.
     */
    public boolean getShouldSave() {
        return shouldSave;
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal objects get equal hash
        // codes. Objects.hash boxes shouldSave and accepts null fields.
        return Objects.hash(
                cardholderName,
                firstName,
                lastName,
                fullPAN,
                cardExpiryDate,
                securityCode,
                addressLine1,
                city,
                state,
                postalCode,
                countryCode,
                emailAddress,
                shouldSave);
    }

    /**
     * Mutable collector for the fields, with no synchronization, so fill and build one builder on
     * a single thread. Each setter returns this so calls can be chained, and the same builder can
     * be built more than once.
     */
    public static class Builder {
        private String cardholderName;
        private String firstName;
        private String lastName;
        private String fullPAN;
        private String cardExpiryDate;
        private String securityCode;
        private String addressLine1;
        private String city;
        private String state;
        private String postalCode;
        private String countryCode;
        private String emailAddress;
        /**
         * Stays false unless setShouldSave(true) is called.
         */
        private boolean shouldSave;

        /**
         * Creates a new instance from the current builder values. Each string goes through
         * StringUtils.getNonEmptyOrNull, so the stored value is whatever that helper returns for
         * the input, while shouldSave passes straight through. Nothing here checks that any field
         * is set, so a build with no setters called still succeeds.
         */
        public NewCardPaymentData build() {
            return new NewCardPaymentData(
                    StringUtils.getNonEmptyOrNull(cardholderName),
                    StringUtils.getNonEmptyOrNull(firstName),
                    StringUtils.getNonEmptyOrNull(lastName),
                    StringUtils.getNonEmptyOrNull(fullPAN),
                    StringUtils.getNonEmptyOrNull(cardExpiryDate),
                    StringUtils.getNonEmptyOrNull(securityCode),
                    StringUtils.getNonEmptyOrNull(addressLine1),
                    StringUtils.getNonEmptyOrNull(city),
                    StringUtils.getNonEmptyOrNull(state),
                    StringUtils.getNonEmptyOrNull(postalCode),
                    StringUtils.getNonEmptyOrNull(countryCode),
                    StringUtils.getNonEmptyOrNull(emailAddress),
                    shouldSave);
        }

        /**
         * Setters only record the raw value; any processing happens later in build().
         */
        public Builder setAddressLine1(final String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder setCardExpiryDate(final String cardExpiryDate) {
            this.cardExpiryDate = cardExpiryDate;
            return this;
        }

        public Builder setCardholderName(final String cardholderName) {
            this.cardholderName = cardholderName;
            return this;
        }

        public Builder setCity(final String city) {
            this.city = city;
            return this;
        }

        public Builder setCountryCode(final String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setEmailAddress(final String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder setFirstName(final String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setFullPAN(final String fullPAN) {
            this.fullPAN = fullPAN;
            return this;
        }

        public Builder setLastName(final String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setPostalCode(final String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setSecurityCode(final String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Builder setShouldSave(final boolean shouldSave) {
            this.shouldSave = shouldSave;
            return this;
        }

        public Builder setState(final String state) {
            this.state = state;
            return this;
        }
    }
}
