package com.cytadex.payment.registration;

/**
 * How the user proved the payment account is theirs: a phone code, an email code or an external
 * provider (a web step or an external action).
 */
public enum AccountAuthType {
    PHONE, EMAIL, EXTERNAL
}
