/*
 * Stores a password-change client and the login-status use case passed to its constructor. It
 * defines no method that uses either one, so the class only holds them.
 */
package com.belsavik.talrovo.sdk.jobs.account.update;

import com.belsavik.talrovo.sdk.api.broker.account.update.AccountPasswordChangeClient;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;

public class AccountPasswordChangeUseCase {

    private final AccountPasswordChangeClient accountPasswordChangeClient;
    private final GetLoginStatusUseCase getLoginStatusUseCase;

    public AccountPasswordChangeUseCase(AccountPasswordChangeClient accountPasswordChangeClient,
                                        GetLoginStatusUseCase getLoginStatusUseCase) {
        this.accountPasswordChangeClient = accountPasswordChangeClient;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
    }
}
