package com.belsavik.talrovo.sdk.jobs.barcode;

/**
 * Builds the public barcode generator of a ticket over its internal one; AndroidBarcodeJobsModule
 * hands one to the barcode generator use case.
 */
public class BarcodeGeneratorFactory {
}
