/*
 * Holds a GenerateDynamicPayloadJob passed in at construction in a private final field; the class
 * shows no other members.
 */
package com.belsavik.talrovo.sdk.generators.abt;

import com.belsavik.talrovo.sdk.jobs.barcode.GenerateDynamicPayloadJob;

public class AccountBarcodeGenerator$Factory {

    private final GenerateDynamicPayloadJob generateDynamicPayloadJob;

    public AccountBarcodeGenerator$Factory(GenerateDynamicPayloadJob generateDynamicPayloadJob) {
        this.generateDynamicPayloadJob = generateDynamicPayloadJob;
    }
}
