/*
 * Stores six collaborators in final fields: login status, ETA HTTP jobs, barcode token storage,
 * JSON converter, barcode token factory and entitlements. The shown code does no work with them.
 * In the jobs module all six come from the service locator, so this use case shares its storage
 * and token factory instances with the other barcode token use cases.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;

public class EnrolBarcodeTokenUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final ETAHttpJobs etaHttpJobs;
    /**
     * This is the same storage whose setBarcodeToken raises the token-updated event.
     */
    private final BarcodeTokenStorage barcodeTokenStorage;
    private final JsonConverter jsonConverter;
    private final BarcodeTokenFactory barcodeTokenFactory;
    private final ApiEntitlements apiEntitlements;

    public EnrolBarcodeTokenUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final ETAHttpJobs etaHttpJobs,
            final BarcodeTokenStorage barcodeTokenStorage,
            final JsonConverter jsonConverter,
            final BarcodeTokenFactory barcodeTokenFactory,
            final ApiEntitlements apiEntitlements
    ) {

        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.etaHttpJobs = etaHttpJobs;
        this.barcodeTokenStorage = barcodeTokenStorage;
        this.jsonConverter = jsonConverter;
        this.barcodeTokenFactory = barcodeTokenFactory;
        this.apiEntitlements = apiEntitlements;
    }
}
