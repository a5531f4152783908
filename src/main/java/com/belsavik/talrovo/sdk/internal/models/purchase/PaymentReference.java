/*
 * Immutable value describing one payment: its amount, merchant and PSP references, PSP type,
 * status, and new-card and saved-card confirmations. PurchaseResponseV1 holds a list of these.
 * Equality and hashing cover all seven fields and allow any of them to be null, so two instances
 * match exactly when every field matches.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.ticket.Price;

public class PaymentReference {

    private final Price amount;
    private final String merchantReference;
    private final NewCardConfirmation newCard;
    private final String pspReference;
    private final String pspType;
    private final SavedCardConfirmation savedCard;
    private final String status;

    /**
     * Each argument is stored as given, with no validation, so any field may be null.
     */
    public PaymentReference(
        Price amount,
        String merchantReference,
        NewCardConfirmation newCard,
        String pspReference,
        String pspType,
        SavedCardConfirmation savedCard,
        String status
    ) {
        this.amount = amount;
        this.merchantReference = merchantReference;
        this.newCard = newCard;
        this.pspReference = pspReference;
        this.pspType = pspType;
        this.savedCard = savedCard;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact getClass comparison, rather than instanceof, means a subclass instance never
        // equals a PaymentReference, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentReference that = (PaymentReference) o;

        // Each ternary treats two nulls as equal and a null against a non-null as unequal, and it
        // never calls equals on a null field.
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (merchantReference != null ?
                !merchantReference.equals(that.merchantReference) :
                that.merchantReference != null) {
            return false;
        }
        if (newCard != null ? !newCard.equals(that.newCard) : that.newCard != null) {
            return false;
        }
        if (pspReference != null ? !pspReference.equals(that.pspReference) : that.pspReference != null) {
            return false;
        }
        if (pspType != null ? !pspType.equals(that.pspType) : that.pspType != null) {
            return false;
        }
        if (savedCard != null ? !savedCard.equals(that.savedCard) : that.savedCard != null) {
            return false;
        }
        return status != null ? status.equals(that.status) : that.status == null;
    }

    public Price getAmount() {
        return amount;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public NewCardConfirmation getNewCard() {
        return newCard;
    }

    public String getPspReference() {
        return pspReference;
    }

    public String getPspType() {
        return pspType;
    }

    public SavedCardConfirmation getSavedCard() {
        return savedCard;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // The hash starts from amount's hash (0 when null), and each later field is folded in as
        // 31 * result + fieldHash, in the same order that equals checks them. If every field is
        // null, the result is 0. If only status is set, the result is simply status.hashCode().
        int result = amount != null ? amount.hashCode() : 0;
        result = 31 * result + (merchantReference != null ? merchantReference.hashCode() : 0);
        result = 31 * result + (newCard != null ? newCard.hashCode() : 0);
        result = 31 * result + (pspReference != null ? pspReference.hashCode() : 0);
        result = 31 * result + (pspType != null ? pspType.hashCode() : 0);
        result = 31 * result + (savedCard != null ? savedCard.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
