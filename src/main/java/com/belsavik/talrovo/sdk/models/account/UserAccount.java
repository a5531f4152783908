/*
 * Immutable user identity made of a username, an account id and an optional email address. The
 * email getter falls back to the username when no address is held.
 */
package com.belsavik.talrovo.sdk.models.account;

import com.belsavik.talrovo.sdk.helpers.StringUtils;

import java.util.Objects;

public class UserAccount {

    private final String username;
    private final String accountId;
    private final String emailAddress;


    public UserAccount(final String username,
                       final String accountId,
                       final String emailAddress) {
        this.username = username;
        this.accountId = accountId;
        this.emailAddress = emailAddress;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UserAccount that = (UserAccount)object;

        // username and accountId are called directly, so this instance needs both to be non-null,
        // while emailAddress may be null. Equality uses the stored email, not the fallback, so an
        // account with an empty email differs from one whose email equals its username.
        return username.equals(that.username)
            && accountId.equals(that.accountId)
            && Objects.equals(emailAddress, that.emailAddress);
    }


    public String getAccountId() {
        return accountId;
    }


    /**
     * When StringUtils.isEmpty reports the stored address as empty, the username is returned
     * instead. For example, username "alpha" with an empty email gives "alpha".
     */
    public String getEmailAddress() {
        if (StringUtils.isEmpty(emailAddress)) {
            return username;
        } else {
            return emailAddress;
        }
    }

    public String getUsername() {
        return username;
    }


    @Override
    public int hashCode() {
        return Objects.hash(username, accountId, emailAddress);
    }
}
