/*
 * Immutable once built: the constructor takes the username, account id and email address in that
 * order, and the getters return them unchanged, with no check for null.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

/**
 * The broker's reply to a created user account.
 */
public class CreateUserAccountResponse extends BrokerResponse {

    private final String username;
    private final String accountId;
    private final String emailAddress;

    /**
     * Three adjacent Strings: swapping two still compiles, so keep this order at call sites.
     */
    public CreateUserAccountResponse(
            final String username,
            final String accountId,
            final String emailAddress) {
        this.username = username;
        this.accountId = accountId;
        this.emailAddress = emailAddress;
    }

    public String getUsername() {
        return username;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
