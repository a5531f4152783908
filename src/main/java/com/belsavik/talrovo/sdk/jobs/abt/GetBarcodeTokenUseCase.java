/*
 * Stores the barcode token storage, the barcode token factory, entitlements and login status.
 * Unlike the enrol and update use cases, its constructor takes no HTTP job. Its storage and
 * factory come from the locator, so they are the instances the other use cases share.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

public class GetBarcodeTokenUseCase {

    private final BarcodeTokenStorage barcodeTokenStorage;
    private final BarcodeTokenFactory barcodeTokenFactory;
    private final ApiEntitlements apiEntitlements;
    private final GetLoginStatusUseCase getLoginStatusUseCase;

    public GetBarcodeTokenUseCase(
            final BarcodeTokenStorage barcodeTokenStorage,
            final BarcodeTokenFactory barcodeTokenFactory,
            final ApiEntitlements apiEntitlements,
            final GetLoginStatusUseCase getLoginStatusUseCase
    ) {
        this.barcodeTokenStorage = barcodeTokenStorage;
        this.barcodeTokenFactory = barcodeTokenFactory;
        this.apiEntitlements = apiEntitlements;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
    }
}
