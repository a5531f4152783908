/*
 * Extends the broker response with the username, account id, email address and login result of a
 * login. The values are final and set in the constructor, and equality requires both the inherited
 * BrokerResponse state and all four fields to match, with hashCode folding in the superclass hash
 * to stay consistent.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

import java.util.Objects;

/** Represents a response from the account login endpoint. */
public class AccountLoginResponse extends BrokerResponse {
    private final String username;
    private final String accountId;
    private final String emailAddress;
    /**
     * Its equality comes from AccountLoginResult, which in turn compares the nested AdditionalInfo
     * and reason.
     */
    private final AccountLoginResult loginResult;

    public AccountLoginResponse(String username, String accountId, String emailAddress,
            AccountLoginResult loginResult) {
        this.username = username;
        this.accountId = accountId;
        this.emailAddress = emailAddress;
        this.loginResult = loginResult;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // Runs after the exact-class check, so BrokerResponse's own state must also match before
        // this class's fields are compared.
        if (!super.equals(object)) {
            return false;
        }
        final AccountLoginResponse that = (AccountLoginResponse) object;
        // All four fields are compared with direct equals calls, so they must be non-null on the
        // instance whose equals runs.
        return username.equals(that.username) &&
                accountId.equals(that.accountId) &&
                emailAddress.equals(that.emailAddress) &&
                loginResult.equals(that.loginResult);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public AccountLoginResult getLoginResult() {
        return loginResult;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // Including super.hashCode mirrors the super.equals check above, so equal responses hash
        // alike.
        return Objects.hash(super.hashCode(), username, accountId, emailAddress, loginResult);
    }
}
