package com.cytadex.payment.clearance;

import androidx.annotation.NonNull;

import com.cytadex.util.CurrencyAmount;

import java.util.Map;

/**
 * What a clearance provider is asked to charge: the amount, its description and reference, and the
 * provider's own properties (which the payment flow may add to before the tokenization is sent).
 */
public final class ClearanceProviderPaymentInstructions {

    @NonNull
    public final CurrencyAmount amount;
    public final String description;
    public final String reference;
    @NonNull
    public final Map<String, String> properties;

    public ClearanceProviderPaymentInstructions(@NonNull CurrencyAmount amount, String description, String reference,
                                                @NonNull Map<String, String> properties) {
        this.amount = amount;
        this.description = description;
        this.reference = reference;
        this.properties = properties;
    }
}
