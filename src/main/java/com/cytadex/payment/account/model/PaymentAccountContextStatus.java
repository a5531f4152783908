package com.cytadex.payment.account.model;

/**
 * Where the user's payment account stands in one payment context (a partner or service the
 * account can be connected to), as the payment server reports it.
 */
public enum PaymentAccountContextStatus {
    INCOMPLETE, CONNECTED, DISCONNECTED, BLACKLIST
}
