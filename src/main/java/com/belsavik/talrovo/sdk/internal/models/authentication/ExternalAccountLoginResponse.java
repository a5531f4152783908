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
     * Nothing is checked here; equals compares every field null-safely, so any of the five may
     * be null.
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
        // A null accountId, sessionToken, sessionTokenExpiry, username or emailAddress is
        // compared safely, just as hashCode accepts nulls.
        return Objects.equals(accountId, that.accountId)
            && Objects.equals(sessionToken, that.sessionToken)
            && Objects.equals(sessionTokenExpiry, that.sessionTokenExpiry)
            && Objects.equals(username, that.username)
            && Objects.equals(emailAddress, that.emailAddress);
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
