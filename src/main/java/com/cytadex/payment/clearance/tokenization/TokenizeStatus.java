package com.cytadex.payment.clearance.tokenization;

/** The outcome of a payment method's tokenization, as the server reports it (MVTokenizeStatus). */
public enum TokenizeStatus {
    SUCCESS,
    REJECTED,
    FAILED,
    CANCELLED,
    NOT_PROCESSED
}
