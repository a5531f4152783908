/*
 * Registers a GetAccountBarcodeGeneratorUseCase with the service locator. The use case is built
 * from services fetched from the locator and a generator factory built here around the
 * GenerateDynamicPayloadJob. GetLoginStatusUseCase, BarcodeTokenStorage, ApiEntitlements and
 * GenerateDynamicPayloadJob must already be registered before populateDependencies runs.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.generators.abt.AccountBarcodeGenerator$Factory;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.barcode.GenerateDynamicPayloadJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class AccountBarcodeDisplayModule implements Module {

    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {

        // The factory is created here and never added to the locator, so the use case below holds
        // the only reference to it.
        final AccountBarcodeGenerator$Factory accountBarcodeGeneratorFactory
                = new AccountBarcodeGenerator$Factory(
                serviceLocator.get(GenerateDynamicPayloadJob.class)
        );

        serviceLocator.addService(new GetAccountBarcodeGeneratorUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(BarcodeTokenStorage.class),
                accountBarcodeGeneratorFactory,
                serviceLocator.get(ApiEntitlements.class)
        ));
    }
}
