/*
 * Immutable record of one payment transaction. It holds the amount, card type, funding source,
 * backAccountNumber, postcode, merchant and PSP references, PSP type, status, the new-card and
 * saved-card confirmations, and a 3DS challenge response. Beyond what PaymentReference holds, it
 * adds the card, funding, postcode and 3DS details. Equality and hashing use the java.util.Objects
 * helpers over all twelve fields.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Objects;

public class PaymentTransaction {
    private final Price amount;
    private final String backAccountNumber;
    private final String cardType;
    private final String fundingSource;
    private final String merchantReference;
    private final NewCardConfirmation newCard;
    private final Pay3DSChallengeResponse pay3DSChallengeResponse;
    private final String postCode;
    private final String pspReference;
    private final String pspType;
    private final SavedCardConfirmation savedCard;
    private final String status;


    /**
     * Parameters follow alphabetical field order. Eight of the twelve are Strings, and several sit
     * next to each other (for example pspReference and pspType), so passing two of them in swapped
     * positions still compiles. Nothing is validated, so nulls are stored as they are.
     */
    public PaymentTransaction(
            final Price amount,
            final String backAccountNumber,
            final String cardType,
            final String fundingSource,
            final String merchantReference,
            final NewCardConfirmation newCard,
            final Pay3DSChallengeResponse pay3DSChallengeResponse,
            final String postCode,
            final String pspReference,
            final String pspType,
            final SavedCardConfirmation savedCard,
            final String status) {
        this.amount = amount;
        this.backAccountNumber = backAccountNumber;
        this.cardType = cardType;
        this.fundingSource = fundingSource;
        this.merchantReference = merchantReference;
        this.newCard = newCard;
        this.pay3DSChallengeResponse = pay3DSChallengeResponse;
        this.postCode = postCode;
        this.pspReference = pspReference;
        this.pspType = pspType;
        this.savedCard = savedCard;
        this.status = status;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so instances of subclasses never compare equal to this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PaymentTransaction that = (PaymentTransaction) o;
        // Objects.equals treats two nulls as equal. The && chain stops at the first field that
        // differs, so the field order affects only how much work is done, not the result.
        return Objects.equals(amount, that.amount) &&
                Objects.equals(backAccountNumber, that.backAccountNumber) &&
                Objects.equals(cardType, that.cardType) &&
                Objects.equals(fundingSource, that.fundingSource) &&
                Objects.equals(merchantReference, that.merchantReference) &&
                Objects.equals(newCard, that.newCard) &&
                Objects.equals(pay3DSChallengeResponse, that.pay3DSChallengeResponse) &&
                Objects.equals(postCode, that.postCode) &&
                Objects.equals(pspReference, that.pspReference) &&
                Objects.equals(pspType, that.pspType) &&
                Objects.equals(savedCard, that.savedCard) && Objects.equals(status, that.status);
    }

    public Price getAmount() {
        return amount;
    }

    public String getBackAccountNumber() {
        return backAccountNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFundingSource() {
        return fundingSource;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public NewCardConfirmation getNewCard() {
        return newCard;
    }

    public Pay3DSChallengeResponse getPay3DSChallengeResponse() {
        return pay3DSChallengeResponse;
    }

    public String getPostCode() {
        return postCode;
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
        // Objects.hash folds the twelve fields with a multiplier of 31, starting from 1. It covers
        // exactly the fields that equals compares, so equal transactions always hash alike. Any
        // field added to equals must be added here as well.
        return Objects
                .hash(amount, backAccountNumber, cardType, fundingSource, merchantReference, newCard,
                        pay3DSChallengeResponse, postCode, pspReference, pspType, savedCard, status);
    }
}
