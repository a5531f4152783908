/*
 * Describes a card as a value object: type, cardholder name, expiry, optional label, first six and
 * last four digits, a saved token, a billing Address, a list of missing field names and the
 * mitEnabled flag. Every field is final and set by the constructor, and equals and hashCode span
 * all ten fields, with label the only one that equality treats as nullable.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.List;
import java.util.Objects;

public class CardInternal {
    private final String cardType;
    private final String cardholderName;
    private final List<String> missingFields;
    private final String expiryDate;
    private final String label;
    private final String firstSix;
    private final String lastFour;
    private final String savedToken;
    private final Address address;
    private final boolean mitEnabled;

    /**
     * Takes missingFields ninth, after address, although the field is declared third, so callers
     * must follow this parameter order; no argument is checked or copied.
     */
    public CardInternal(
            String cardType,
            String cardholderName,
            String expiryDate,
            String label,
            String firstSix,
            String lastFour,
            String savedToken,
            Address address,
            List<String> missingFields,
            boolean mitEnabled) {
        this.cardType = cardType;
        this.cardholderName = cardholderName;
        this.missingFields = missingFields;
        this.expiryDate = expiryDate;
        this.label = label;
        this.firstSix = firstSix;
        this.lastFour = lastFour;
        this.savedToken = savedToken;
        this.address = address;
        this.mitEnabled = mitEnabled;
    }

    public Address getAddress() {
        return address;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstSix() {
        return firstSix;
    }

    public String getLabel() {
        return label;
    }

    public String getLastFour() {
        return lastFour;
    }

    public List<String> getMissingFields() {
        return missingFields;
    }

    public String getSavedToken() {
        return savedToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final CardInternal that = (CardInternal) obj;
        // Checks the boolean first, then calls equals directly on this instance's fields, so every
        // field except label must be non-null here or a NullPointerException follows; label goes
        // through Objects.equals.
        return mitEnabled == that.mitEnabled
               && cardType.equals(that.cardType)
               && cardholderName.equals(that.cardholderName)
               && expiryDate.equals(that.expiryDate)
               && Objects.equals(label, that.label)
               && firstSix.equals(that.firstSix)
               && lastFour.equals(that.lastFour)
               && savedToken.equals(that.savedToken)
               && address.equals(that.address)
               && missingFields.equals(that.missingFields);
    }

    @Override
    public int hashCode() {
        // Objects.hash tolerates nulls and ends with the boxed flag, whose true and false hashes
        // differ, so two cards that differ only in mitEnabled always get different hashes.
        return Objects.hash(cardType, cardholderName, expiryDate, label, firstSix, lastFour,
                savedToken, address, missingFields, mitEnabled);
    }

    public boolean isMitEnabled() {
        return mitEnabled;
    }
}
