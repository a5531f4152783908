/*
 * Holds the generator job, generator factory and entitlements supplied by
 * AndroidBarcodeJobsModule. It only stores them in final fields set once in the constructor and
 * exposes no methods of its own.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

/**
 * Holds the dependencies of the barcode generator use case
 */
public class GetBarcodeGeneratorUseCase$Factory {

        private final GetBarcodeGeneratorJob getBarcodeGeneratorJob;
        private final BarcodeGeneratorFactory barcodeGeneratorFactory;
        private final ApiEntitlements apiEntitlements;

        public GetBarcodeGeneratorUseCase$Factory(
                final GetBarcodeGeneratorJob getBarcodeGeneratorJob,
                final BarcodeGeneratorFactory barcodeGeneratorFactory,
                final ApiEntitlements apiEntitlements

        ) {
            this.getBarcodeGeneratorJob = getBarcodeGeneratorJob;
            this.apiEntitlements = apiEntitlements;
            this.barcodeGeneratorFactory = barcodeGeneratorFactory;
        }

    }
