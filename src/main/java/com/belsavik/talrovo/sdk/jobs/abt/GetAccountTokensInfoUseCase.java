/*
 * Stores login status, ETA HTTP jobs, JSON converter, entitlements and the account tokens info
 * factory in final fields. The info factory is built in the jobs module and never registered, so
 * this use case holds the only reference to it.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;

public class GetAccountTokensInfoUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final ETAHttpJobs etaHttpJobs;
    private final JsonConverter jsonConverter;
    private final ApiEntitlements apiEntitlements;
    /**
     * The jobs module also passes this use case's single instance straight to
     * GetPrimaryTapAndRideTokenUseCase.
     */
    private final AccountTokensInfoFactory accountTokensInfoFactory;

    public GetAccountTokensInfoUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final ETAHttpJobs etaHttpJobs,
            final JsonConverter jsonConverter,
            final ApiEntitlements apiEntitlements,
            final AccountTokensInfoFactory accountTokensInfoFactory
    ) {

        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.etaHttpJobs = etaHttpJobs;
        this.jsonConverter = jsonConverter;
        this.apiEntitlements = apiEntitlements;
        this.accountTokensInfoFactory = accountTokensInfoFactory;
    }
}
