package com.belsavik.talrovo.sdk.platform.events;

import com.belsavik.talrovo.sdk.models.abt.BarcodeToken;

/**
 * Sent when the active barcode token changed; null when there is none any more.
 */
public class BarcodeTokenUpdatedEvent implements Event {

    private final BarcodeToken barcodeToken;

    public BarcodeTokenUpdatedEvent(final BarcodeToken barcodeToken) {
        this.barcodeToken = barcodeToken;
    }

    public BarcodeToken getBarcodeToken() {
        return barcodeToken;
    }
}
