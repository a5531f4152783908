/*
 * Immutable record of the details reported back for a saved card: an approval code, a cardholder
 * name and the firstSix and lastFour strings. Any of the four may be null, and equality and
 * hashing treat them uniformly through Objects.equals and Objects.hash, so two confirmations are
 * equal exactly when every field matches or is null on both sides.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class SavedCardConfirmation {

    private final String approvalCode;
    private final String cardholderName;
    private final String firstSix;
    private final String lastFour;

    public SavedCardConfirmation(
            String approvalCode,
            String cardholderName,
            String firstSix,
            String lastFour
    ) {
        this.approvalCode = approvalCode;
        this.cardholderName = cardholderName;
        this.firstSix = firstSix;
        this.lastFour = lastFour;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SavedCardConfirmation that = (SavedCardConfirmation) o;
        // Each field goes through Objects.equals, so no field here has to be non-null for the
        // comparison to complete.
        return Objects.equals(approvalCode, that.approvalCode)
                && Objects.equals(cardholderName, that.cardholderName)
                && Objects.equals(firstSix, that.firstSix)
                && Objects.equals(lastFour, that.lastFour);
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getFirstSix() {
        return firstSix;
    }

    public String getLastFour() {
        return lastFour;
    }

    @Override
    public int hashCode() {
        return Objects.hash(approvalCode, cardholderName, firstSix, lastFour);
    }
}
