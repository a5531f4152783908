/*
 * Keeps four collaborators passed to its constructor: a client for entitlement updates, the
 * login-status use case, a factory for entitlement summaries and a converter from exceptions to
 * errors. The class defines only this constructor, which stores each one in a final field without
 * checking it for null.
 */
package com.belsavik.talrovo.sdk.jobs.account.update;

import com.belsavik.talrovo.sdk.api.broker.account.update.UpdateEntitlementClient;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.EntitlementSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;

public class UpdateEntitlementUseCase {

    private final UpdateEntitlementClient updateEntitlementClient;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final EntitlementSummaryFactory entitlementSummaryFactory;
    private final ExceptionToErrorConverter errorConverter;

    public UpdateEntitlementUseCase(final UpdateEntitlementClient updateEntitlementClient,
                                    final GetLoginStatusUseCase getLoginStatusUseCase,
                                    final EntitlementSummaryFactory entitlementSummaryFactory,
                                    final ExceptionToErrorConverter errorConverter) {

        this.updateEntitlementClient = updateEntitlementClient;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.entitlementSummaryFactory = entitlementSummaryFactory;
        this.errorConverter = errorConverter;
    }
}
