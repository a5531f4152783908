/*
 * Holds eight collaborators, all fixed in final fields at construction. In the module, five of
 * them are local helpers shared with other objects. The AutoloadFactory is shared with
 * GetAutoloadUseCase and the AutoloadConfigRepository with GetTopUpInfoInternalJob.
 * ValidateTopUpAmountJob is shared with ValidateTopUpJob and GetExternalTopUpRequestUseCase, and
 * ValidateAutoloadJob with ValidateTopUpJob and DeleteAutoloadUseCase. The
 * GetAutoloadsResponseRepository is shared with the get and delete use cases and with
 * ValidateAutoloadJob.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.aeg.AutoloadsHttpJobs;

public class UpdateAutoloadUseCase {
    private final ApiEntitlements apiEntitlements;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final AutoloadsHttpJobs autoloadsHttpJobs;
    private final AutoloadFactory autoloadFactory;
    private final AutoloadConfigRepository autoloadConfigRepository;
    private final ValidateTopUpAmountJob validateTopUpAmountJob;
    private final ValidateAutoloadJob validateAutoloadJob;
    /**
     * When the module builds it, this is the same repository that ValidateAutoloadJob holds.
     */
    private final GetAutoloadsResponseRepository getAutoloadsResponseRepository;
    /**
     * Stores arguments as given, without null checks.
     */
    public UpdateAutoloadUseCase(final ApiEntitlements apiEntitlements,
                                 final GetLoginStatusUseCase getLoginStatusUseCase,
                                 final AutoloadsHttpJobs autoloadsHttpJobs,
                                 final AutoloadFactory autoloadFactory,
                                 final AutoloadConfigRepository autoloadConfigRepository,
                                 final ValidateTopUpAmountJob validateTopUpAmountJob,
                                 final ValidateAutoloadJob validateAutoloadJob,
                                 final GetAutoloadsResponseRepository getAutoloadsResponseRepository) {
        this.apiEntitlements = apiEntitlements;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.autoloadsHttpJobs = autoloadsHttpJobs;
        this.autoloadFactory = autoloadFactory;
        this.autoloadConfigRepository = autoloadConfigRepository;
        this.validateTopUpAmountJob = validateTopUpAmountJob;
        this.validateAutoloadJob = validateAutoloadJob;
        this.getAutoloadsResponseRepository = getAutoloadsResponseRepository;
    }
}
