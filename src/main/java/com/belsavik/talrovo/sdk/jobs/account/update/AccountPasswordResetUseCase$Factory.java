/*
 * Keeps the AccountPasswordResetClient given to its constructor in a private final field and
 * defines no other member.
 */
package com.belsavik.talrovo.sdk.jobs.account.update;

import com.belsavik.talrovo.sdk.api.broker.account.update.AccountPasswordResetClient;

public class AccountPasswordResetUseCase$Factory {

    private final AccountPasswordResetClient client;

    public AccountPasswordResetUseCase$Factory(final AccountPasswordResetClient client) {
        this.client = client;
    }

}
