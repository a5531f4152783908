/*
 * Stores six collaborators in final fields: login status, ETA HTTP jobs, JSON converter, barcode
 * token storage, entitlements and the token list factory. The shown code does no work with them.
 * The storage, converter and HTTP jobs come from the service locator, so they are the same
 * instances the other token use cases use.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;

public class AssociateSmartCardUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final ETAHttpJobs etaHttpJobs;
    private final JsonConverter jsonConverter;
    private final BarcodeTokenStorage barcodeTokenStorage;
    private final ApiEntitlements apiEntitlements;
    /**
     * In the jobs module this is the list factory that is also registered and nested inside
     * AccountTokensInfoFactory.
     */
    private final AccountTokenListFactory accountTokenListFactory;

    public AssociateSmartCardUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final ETAHttpJobs etaHttpJobs,
            final JsonConverter jsonConverter,
            final BarcodeTokenStorage barcodeTokenStorage,
            final ApiEntitlements apiEntitlements,
            final AccountTokenListFactory accountTokenListFactory
    ) {

        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.etaHttpJobs = etaHttpJobs;
        this.jsonConverter = jsonConverter;
        this.barcodeTokenStorage = barcodeTokenStorage;
        this.apiEntitlements = apiEntitlements;
        this.accountTokenListFactory = accountTokenListFactory;
    }
}
