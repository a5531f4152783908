/*
 * Holds one saved payment card: card type, holder name, expiry, label, first six and last four
 * digits, a saved token, billing address strings, three lists of field names, a map from strings
 * to string lists, and a flag. All values come in through a single constructor and are compared by
 * value. equals and hashCode cover all seventeen fields, and equality depends on the current
 * contents of the collections passed in.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Card {

    private final String cardType;
    private final String cardholderName;
    private final String expiryDate;
    private final String label;
    private final String firstSix;
    private final String lastFour;
    private final String savedToken;
    private final String addressLine1;
    private final String city;
    private final String state;
    private final String postalCode;
    private final String countryCode;
    private final List<String> requiredFields;
    private final List<String> editableFields;
    private final List<String> missingFields;
    /**
     * Unlike the other fields, this one is package-private and not final, so code in the same
     * package can reassign it after construction; equals and hashCode then use the new value.
     */
    Map<String, List<String>> countriesRequiringState;
    private final boolean mitEnabled;

    /**
     * Stores every argument as given, including the three lists and the map, so later changes a
     * caller makes to those collections show up in this card's equality and hash code.
     */
    public Card(
            final String cardType,
            final String cardholderName,
            final String expiryDate,
            final String label,
            final String firstSix,
            final String lastFour,
            final String savedToken,
            final String addressLine1,
            final String city,
            final String state,
            final String postalCode,
            final String countryCode,
            final List<String> requiredFields,
            final List<String> editableFields,
            final List<String> missingFields,
            final Map<String, List<String>> countriesRequiringState,
            final boolean mitEnabled
    ) {
            this.cardType = cardType;
            this.cardholderName = cardholderName;
            this.expiryDate = expiryDate;
            this.label = label;
            this.firstSix = firstSix;
            this.lastFour = lastFour;
            this.savedToken = savedToken;
            this.addressLine1 = addressLine1;
            this.city = city;
            this.state = state;
            this.postalCode = postalCode;
            this.countryCode = countryCode;
            this.requiredFields = requiredFields;
            this.editableFields = editableFields;
            this.missingFields = missingFields;
            this.countriesRequiringState = countriesRequiringState;
            this.mitEnabled = mitEnabled;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final Card card = (Card) object;

        // cardType, cardholderName, expiryDate, firstSix, lastFour, savedToken, the three lists
        // and the map call equals on this card's own value, so they must be non-null here or a
        // NullPointerException is thrown. The label and address fields use Objects.equals and may
        // be null. List comparison is order-sensitive: ["city","state"] and ["state","city"]
        // differ.
        return mitEnabled == card.mitEnabled && cardType.equals(card.cardType) && cardholderName.equals(card.cardholderName) && expiryDate.equals(card.expiryDate) && Objects.equals(label, card.label) && firstSix.equals(card.firstSix) && lastFour.equals(card.lastFour) && savedToken.equals(card.savedToken) && Objects.equals(addressLine1, card.addressLine1) && Objects.equals(city, card.city) && Objects.equals(state, card.state) && Objects.equals(postalCode, card.postalCode) && Objects.equals(countryCode, card.countryCode) && requiredFields.equals(card.requiredFields) && editableFields.equals(card.editableFields) && missingFields.equals(card.missingFields) && countriesRequiringState.equals(card.countriesRequiringState);
    }

    @Override
    public int hashCode() {
        // Hashes all seventeen fields that equals compares, so equal cards produce equal codes;
        // Objects.hash accepts null elements.
        return Objects.hash(cardType, cardholderName, expiryDate, label, firstSix, lastFour, savedToken, addressLine1, city, state, postalCode, countryCode, requiredFields, editableFields, missingFields, countriesRequiringState, mitEnabled );
    }
}
