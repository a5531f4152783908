/*
 * Copies three values from the internal barcode token model (token id, travel eligibility and
 * label) into a new public BarcodeToken.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.internal.models.abt.BarcodeTokenInternal;
import com.belsavik.talrovo.sdk.models.abt.BarcodeToken;

public class BarcodeTokenFactory {

    /**
     * A null argument throws NullPointerException at the first getter call.
     */
    public BarcodeToken create(final BarcodeTokenInternal barcodeTokenInternal) {

        return new BarcodeToken(
                barcodeTokenInternal.getTokenId(),
                barcodeTokenInternal.getTravelEligibility(),
                barcodeTokenInternal.getLabel()
        );
    }
}
