/*
 * Holds what fetching stored value info involves: the login status check, the ETA HTTP jobs, a
 * JSON converter and API entitlements. All four are final and set in the constructor.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;

public class GetStoredValueInfoUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    /**
     * Network access goes through ETAHttpJobs here, not through the AutoloadsHttpJobs used by the
     * autoload classes.
     */
    private final ETAHttpJobs etaHttpJobs;
    private final JsonConverter jsonConverter;
    private final ApiEntitlements apiEntitlements;

    public GetStoredValueInfoUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final ETAHttpJobs etaHttpJobs,
            final JsonConverter jsonConverter,
            final ApiEntitlements apiEntitlements) {
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.etaHttpJobs = etaHttpJobs;
        this.jsonConverter = jsonConverter;
        this.apiEntitlements = apiEntitlements;
    }

}
