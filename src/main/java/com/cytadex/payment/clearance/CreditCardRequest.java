package com.cytadex.payment.clearance;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A request to a clearance provider about the account's credit card: what is asked of the card
 * (action) in which payment context. Serializable: the provider's card screen keeps it in its
 * arguments.
 */
public final class CreditCardRequest implements Serializable {

    /** Adding a card, or changing the one the account has. */
    public enum Action {
        ADD,
        CHANGE
    }

    public final String paymentContext;
    @NonNull
    public final Action action;

    public CreditCardRequest(String paymentContext, @NonNull Action action) {
        this.paymentContext = paymentContext;
        this.action = action;
    }
}
