package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.helpers.Base32;
import com.belsavik.talrovo.sdk.helpers.LuhnAlgorithm;

/**
 * Builds the payload of a Payzone (cash top-up) barcode, encoded in Base32 with a Luhn check digit.
 */
public class GeneratePayzonePayloadJob {

    private final Base32 base32;
    private final LuhnAlgorithm luhnAlgorithm;

    public GeneratePayzonePayloadJob(final Base32 base32, final LuhnAlgorithm luhnAlgorithm) {
        this.base32 = base32;
        this.luhnAlgorithm = luhnAlgorithm;
    }
}
