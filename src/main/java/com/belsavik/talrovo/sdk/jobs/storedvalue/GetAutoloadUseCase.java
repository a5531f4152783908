/*
 * Holds what reading an autoload involves: API entitlements, the login status check, the autoloads
 * response repository and an AutoloadFactory. All four are final fields set once.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

public class GetAutoloadUseCase {

    private final ApiEntitlements apiEntitlements;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final GetAutoloadsResponseRepository getAutoloadsResponseRepository;
    /**
     * AutoloadFactory is package-private, so this public use case is the only way code outside the
     * package can reach it.
     */
    private final AutoloadFactory autoloadFactory;

    public GetAutoloadUseCase(
            final ApiEntitlements apiEntitlements,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final GetAutoloadsResponseRepository getAutoloadsResponseRepository,
            final AutoloadFactory autoloadFactory) {
        this.apiEntitlements = apiEntitlements;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.getAutoloadsResponseRepository = getAutoloadsResponseRepository;
        this.autoloadFactory = autoloadFactory;
    }

}
