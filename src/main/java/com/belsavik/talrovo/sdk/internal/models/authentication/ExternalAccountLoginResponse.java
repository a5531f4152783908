package com.belsavik.talrovo.sdk.internal.models.authentication;

import java.util.Objects;

/**
 * Represents the response from the broker after signing into an external account with an external token.<br>
 * <br>
 * Internal use only.
 */
public class ExternalAccountLoginResponse {

    private final String accountId;
    private final String sessionToken;
    /**
     * Boxed Long, so the value may be null; the unit of the expiry is not fixed by this class.
     */
    private final Long sessionTokenExpiry;
    private final String username;
    private final String emailAddress;

    /**
     * Nothing is checked here, but equals uses plain equals on every field, so all five must be
     * non-null for equals to work.
     */
    public ExternalAccountLoginResponse(
            final String accountId,
            final String sessionToken,
            final Long sessionTokenExpiry,
            final String username,
            final String emailAddress) {
        this.accountId = accountId;
        this.sessionToken = sessionToken;
        this.sessionTokenExpiry = sessionTokenExpiry;
        this.username = username;
        this.emailAddress = emailAddress;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final ExternalAccountLoginResponse that = (ExternalAccountLoginResponse) other;
        // A null accountId, sessionToken, sessionTokenExpiry, username or emailAddress on this
        // side throws NullPointerException, while hashCode accepts nulls.
        return accountId.equals(that.accountId)
            && sessionToken.equals(that.sessionToken)
            && sessionTokenExpiry.equals(that.sessionTokenExpiry)
            && username.equals(that.username)
            && emailAddress.equals(that.emailAddress);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public Long getSessionTokenExpiry() {
        return sessionTokenExpiry;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // This hashes the same five fields that equals compares.
        return Objects.hash(accountId, sessionToken, sessionTokenExpiry, username, emailAddress);
    }
}
