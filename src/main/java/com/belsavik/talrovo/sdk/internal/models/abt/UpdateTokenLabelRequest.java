package com.belsavik.talrovo.sdk.internal.models.abt;

/**
 * The body that renames a barcode token of the account.
 */
public class UpdateTokenLabelRequest {

    private final String label;

    public UpdateTokenLabelRequest(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
