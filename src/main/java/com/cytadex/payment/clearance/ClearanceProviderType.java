package com.cytadex.payment.clearance;

import app.serialization.EnumValueCoder;

/**
 * The clearing provider that holds a payment method or clears a payment.
 */
public enum ClearanceProviderType {
    SPREEDLY,
    CREDITGUARD,
    PAYLINE;

    public static final EnumValueCoder<ClearanceProviderType> CODER = new EnumValueCoder<>(ClearanceProviderType.class, values());
}
