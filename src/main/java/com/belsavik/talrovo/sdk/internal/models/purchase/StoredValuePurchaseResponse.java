package com.belsavik.talrovo.sdk.internal.models.purchase;

/**
 * The reply to a purchase paid from stored value: the stored-value purchase id.
 */
public class StoredValuePurchaseResponse {

    private final String svaPurchaseId;

    public StoredValuePurchaseResponse(final String svaPurchaseId) {
        this.svaPurchaseId = svaPurchaseId;
    }

    public String getSvaPurchaseId() {
        return svaPurchaseId;
    }
}
