/*
 * Keeps the entitlement summary factory and the pass factory it is given. The constructor only
 * stores them in final fields and does no null checks.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.jobs.account.get.EntitlementSummaryFactory;

public class AccountTokenFactory {

    private final EntitlementSummaryFactory entitlementSummaryFactory;
    private final PassFactory passFactory;

    public AccountTokenFactory(final EntitlementSummaryFactory entitlementSummaryFactory,
                               final PassFactory passFactory) {

        this.entitlementSummaryFactory = entitlementSummaryFactory;
        this.passFactory = passFactory;
    }
}
