/*
 * Bundles what deleting an autoload involves: API entitlements, the login status check, the
 * autoloads HTTP jobs, an autoload validator and the autoloads response repository. All five are
 * final fields set once in the constructor.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.aeg.AutoloadsHttpJobs;

public class DeleteAutoloadUseCase {

    private final ApiEntitlements apiEntitlements;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final AutoloadsHttpJobs autoloadsHttpJobs;
    private final ValidateAutoloadJob validateAutoloadJob;
    /**
     * Also used by GetAutoloadUseCase. Both use cases reach autoload data through this repository
     * type, whose stated data validity is 60,000 ms.
     */
    private final GetAutoloadsResponseRepository getAutoloadsResponseRepository;

    public DeleteAutoloadUseCase(
            final ApiEntitlements apiEntitlements,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final AutoloadsHttpJobs autoloadsHttpJobs,
            final ValidateAutoloadJob validateAutoloadJob,
            final GetAutoloadsResponseRepository getAutoloadsResponseRepository) {
        this.apiEntitlements = apiEntitlements;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.autoloadsHttpJobs = autoloadsHttpJobs;
        this.validateAutoloadJob = validateAutoloadJob;
        this.getAutoloadsResponseRepository = getAutoloadsResponseRepository;
    }

}
