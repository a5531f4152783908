/*
 * Describes a payment: an amount with 3DS options, paid with either a new card or a saved card.
 * The two three-argument constructors set the other card to null, while the four-argument form
 * stores both cards as given. Equality and hashing cover all four fields and accept nulls.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class Payment {

    private final Integer amount;
    private final Auth3DSOptions auth3DSOptions;
    private final NewCard card;
    private final SavedCard savedCard;

    public Payment(final Integer amount, final NewCard card, final Auth3DSOptions auth3DSOptions) {
        this.amount = amount;
        this.card = card;
        this.auth3DSOptions = auth3DSOptions;
        this.savedCard = null;
    }

    public Payment(final Integer amount, final SavedCard savedCard, final Auth3DSOptions auth3DSOptions) {
        this.amount = amount;
        this.auth3DSOptions = auth3DSOptions;
        this.card = null;
        this.savedCard = savedCard;
    }

    /**
     * Nothing here checks how many of card and savedCard are set; both are stored as passed.
     */
    public Payment(
            final Integer amount,
            final NewCard card,
            final SavedCard savedCard,
            final Auth3DSOptions auth3DSOptions) {

        this.amount = amount;
        this.card = card;
        this.savedCard = savedCard;
        this.auth3DSOptions = auth3DSOptions;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Payment payment = (Payment) o;
        return Objects.equals(amount, payment.amount)
                && Objects.equals(card, payment.card)
                && Objects.equals(savedCard, payment.savedCard)
                && Objects.equals(auth3DSOptions, payment.auth3DSOptions);
    }

    /**
     * Returns a primitive, so the stored Integer is unboxed. A Payment built with a null amount
     * therefore throws NullPointerException here.
     */
    public int getAmount() {
        return amount;
    }

    public Auth3DSOptions getAuth3DSOptions() {
        return auth3DSOptions;
    }

    public NewCard getCard() {
        return card;
    }

    public SavedCard getSavedCard() {
        return savedCard;
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, card, savedCard, auth3DSOptions);
    }
}
