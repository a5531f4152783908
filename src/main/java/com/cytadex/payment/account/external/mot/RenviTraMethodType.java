package com.cytadex.payment.account.external.mot;

/**
 * The payment method of an external account: the protocol's MVPTBPaymentMethodType.
 */
public enum RenviTraMethodType {
    PANGO, BIT
}
