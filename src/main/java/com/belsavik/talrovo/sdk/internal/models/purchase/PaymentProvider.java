package com.belsavik.talrovo.sdk.internal.models.purchase;

/**
 * A provider of a payment option: its label and type.
 */
public class PaymentProvider {

    private final String label;
    private final String type;

    public PaymentProvider(
            final String label,
            final String type) {
        this.label = label;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }
}
