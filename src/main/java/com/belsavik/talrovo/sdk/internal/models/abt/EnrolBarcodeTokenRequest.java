package com.belsavik.talrovo.sdk.internal.models.abt;

/**
 * The body that enrols a new barcode token of the account under a label.
 */
public class EnrolBarcodeTokenRequest {

    private final String label;

    public EnrolBarcodeTokenRequest(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
