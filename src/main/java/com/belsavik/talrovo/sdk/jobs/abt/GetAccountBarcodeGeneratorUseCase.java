/*
 * Stores four collaborators: login status, barcode token storage, an account barcode generator
 * factory and entitlements. AccountBarcodeDisplayModule builds it and passes in a generator
 * factory that it creates itself around the dynamic-payload job.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.generators.abt.AccountBarcodeGenerator$Factory;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

public class GetAccountBarcodeGeneratorUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final BarcodeTokenStorage barcodeTokenStorage;
    /**
     * The factory is never added to the service locator, so this field is the only place it is
     * held after the module finishes.
     */
    private final AccountBarcodeGenerator$Factory accountBarcodeGeneratorFactory;
    private final ApiEntitlements apiEntitlements;

    public GetAccountBarcodeGeneratorUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final BarcodeTokenStorage barcodeTokenStorage,
            final AccountBarcodeGenerator$Factory accountBarcodeGeneratorFactory,
            final ApiEntitlements apiEntitlements
    ) {
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.barcodeTokenStorage = barcodeTokenStorage;
        this.accountBarcodeGeneratorFactory = accountBarcodeGeneratorFactory;
        this.apiEntitlements = apiEntitlements;
    }

}
