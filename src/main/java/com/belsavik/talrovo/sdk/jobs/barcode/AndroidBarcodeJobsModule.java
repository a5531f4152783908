/*
 * Registers the barcode services with the service locator. One EncodeBarcodeJob is built from the
 * locator's error converter and paired with the locator's GetBarcodeGeneratorJob in a
 * GetBarcodeJob factory. A use-case factory is then registered holding that same generator job, a
 * new BarcodeGeneratorFactory and the API entitlements.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class AndroidBarcodeJobsModule implements com.belsavik.talrovo.sdk.service_locator.Module {
    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // These lookups are resolved while this method runs, so they use whatever the locator
        // already holds at that point.
        final EncodeBarcodeJob encodeBarcodeJob = new EncodeBarcodeJob(serviceLocator.get(ExceptionToErrorConverter.class));
        serviceLocator.addService(new GetBarcodeJob.Factory(
            serviceLocator.get(GetBarcodeGeneratorJob.class),
            encodeBarcodeJob
        ));
        BarcodeGeneratorFactory barcodeGeneratorFactory = new BarcodeGeneratorFactory();

        serviceLocator.addService(new GetBarcodeGeneratorUseCase$Factory(
                serviceLocator.get(GetBarcodeGeneratorJob.class),
                barcodeGeneratorFactory,
                serviceLocator.get(ApiEntitlements.class)
        ));
    }
}
