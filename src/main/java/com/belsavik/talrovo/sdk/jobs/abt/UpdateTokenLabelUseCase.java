/*
 * Holds the entitlements, login-status use case, ETA HTTP jobs and JSON converter it is built
 * with, and defines no other members.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;

public class UpdateTokenLabelUseCase {

    private final ApiEntitlements apiEntitlements;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final ETAHttpJobs etaHttpJobs;
    private final JsonConverter jsonConverter;

    /**
     * Stores each collaborator as given; none is checked for null here.
     */
    public UpdateTokenLabelUseCase(final ApiEntitlements apiEntitlements,
                                   final GetLoginStatusUseCase getLoginStatusUseCase,
                                   final ETAHttpJobs etaHttpJobs,
                                   final JsonConverter jsonConverter) {
        this.apiEntitlements = apiEntitlements;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.etaHttpJobs = etaHttpJobs;
        this.jsonConverter = jsonConverter;
    }

}
