package com.cytadex.payment.clearance;

/**
 * A request to a clearance provider about the account's credit card. Written with only what its
 * callers use: what is asked of the card.
 */
public final class CreditCardRequest {

    /** Adding a card, or changing the one the account has. */
    public enum Action {
        ADD,
        CHANGE
    }
}
