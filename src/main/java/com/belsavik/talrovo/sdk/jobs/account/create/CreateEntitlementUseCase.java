/*
 * Holds the collaborators for creating an entitlement: a broker HTTP job, the login-status use
 * case and the factory that turns entitlements into summaries. All three are supplied once through
 * the constructor and kept in final fields.
 */
package com.belsavik.talrovo.sdk.jobs.account.create;

import com.belsavik.talrovo.sdk.jobs.account.get.EntitlementSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob2;

public class CreateEntitlementUseCase {

    private final TypedBrokerHttpJob2 typedBrokerHttpJob2;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final EntitlementSummaryFactory entitlementSummaryFactory;

    /**
     * Stores each dependency exactly as passed, with no null checks, so a null argument only shows
     * up when that field is later used.
     */
    public CreateEntitlementUseCase(TypedBrokerHttpJob2 typedBrokerHttpJob2,
                                    GetLoginStatusUseCase getLoginStatusUseCase,
                                    EntitlementSummaryFactory entitlementSummaryFactory) {
        this.typedBrokerHttpJob2 = typedBrokerHttpJob2;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.entitlementSummaryFactory = entitlementSummaryFactory;
    }
}
