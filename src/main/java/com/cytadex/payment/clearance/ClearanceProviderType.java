package com.cytadex.payment.clearance;

/**
 * The clearing provider that holds a payment method or clears a payment.
 */
public enum ClearanceProviderType {
    SPREEDLY,
    CREDITGUARD,
    PAYLINE
}
