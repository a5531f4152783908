/*
 * Carries the outcome of one barcode lookup: a Barcode on success or an Error on failure.
 * hasFailed checks only the error, so a result with both set counts as failed.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.models.ticket.Barcode;

public class BarcodeGenerationResult {

    private final Barcode barcode;
    private final Error error;
    public BarcodeGenerationResult(Barcode barcode, Error error) {
        this.barcode = barcode;
        this.error = error;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public Error getError() {
        return error;
    }

    public boolean hasFailed() {
        return error != null;
    }
}
