/*
 * Immutable login state derived only from a user account: a non-null account means logged in, and
 * null means logged out.
 */
package com.belsavik.talrovo.sdk.models.account;

import java.util.Objects;

public class LoginStatus {

    /**
     * Set to null, so new LoginStatus(LOGGED_OUT_USER_ACCOUNT) builds a status whose isLoggedIn is
     * false.
     */
    public static final UserAccount LOGGED_OUT_USER_ACCOUNT = null;

    private final UserAccount userAccount;
    private final boolean loggedIn;


    public LoginStatus(final UserAccount userAccount) {
        this.userAccount = userAccount;
        this.loggedIn = userAccount != null;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final LoginStatus that = (LoginStatus)object;

        // loggedIn is derived from userAccount, so the account comparison alone settles the result
        // once the classes match.
        return loggedIn == that.loggedIn && Objects.equals(userAccount, that.userAccount);
    }


    public UserAccount getUserAccount() {
        return userAccount;
    }


    @Override
    public int hashCode() {
        return Objects.hash(userAccount, loggedIn);
    }


    public boolean isLoggedIn() {
        return loggedIn;
    }
}
