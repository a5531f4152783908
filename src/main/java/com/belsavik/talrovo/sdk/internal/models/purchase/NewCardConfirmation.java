/*
 * Records a card confirmation made of a cardholder name, first six and last four digits, and an
 * approval code, with hand-written null-safe equals and hashCode over all four fields.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

public class NewCardConfirmation {

    private final String cardholderName;
    private final String firstSix;
    private final String lastFour;
    private final String approvalCode;

    public NewCardConfirmation(
            final String cardholderName,
            final String firstSix,
            final String lastFour,
            final String approvalCode) {
        this.cardholderName = cardholderName;
        this.firstSix = firstSix;
        this.lastFour = lastFour;
        this.approvalCode = approvalCode;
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        NewCardConfirmation that = (NewCardConfirmation) object;

        // Each field check returns false at the first mismatch, and a null field matches only a
        // null field on the other object.
        if (cardholderName != null ? !cardholderName.equals(that.cardholderName)
                : that.cardholderName != null) {
            return false;
        }
        if (firstSix != null ? !firstSix.equals(that.firstSix) : that.firstSix != null) {
            return false;
        }
        if (lastFour != null ? !lastFour.equals(that.lastFour) : that.lastFour != null) {
            return false;
        }
        return approvalCode != null ? approvalCode.equals(that.approvalCode)
                                    : that.approvalCode == null;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes with multiplier 31, counting null as 0 and letting int overflow
        // wrap. If only approvalCode is set, with hash a, the result is a; if only cardholderName
        // is set, with hash c, the result is 29791 times c, since 31 cubed is 29791.
        int result = cardholderName != null ? cardholderName.hashCode() : 0;
        result = 31 * result + (firstSix != null ? firstSix.hashCode() : 0);
        result = 31 * result + (lastFour != null ? lastFour.hashCode() : 0);
        result = 31 * result + (approvalCode != null ? approvalCode.hashCode() : 0);
        return result;
    }
}
