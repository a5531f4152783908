/*
 * Immutable result of a login that bundles the login outcome with optional device switch details
 * and the user account. Only the outcome is exposed through a getter.
 */
package com.belsavik.talrovo.sdk.models.account;

import java.util.Objects;

public class LoginResponse {

    private final DeviceSwitchInformation deviceSwitchInformation;

    private final LoginResult loginResult;
    private final UserAccount userAccount;


    public LoginResponse(
            final DeviceSwitchInformation deviceSwitchInformation,
            final LoginResult loginResult,
            final UserAccount userAccount) {

        this.deviceSwitchInformation = deviceSwitchInformation;
        this.loginResult = loginResult;
        this.userAccount = userAccount;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final LoginResponse that = (LoginResponse)object;

        // deviceSwitchInformation and userAccount go through Objects.equals, so either may be
        // null, and non-null values use their own equals. loginResult is compared with ==, so it
        // matches only the same instance.
        return Objects.equals(deviceSwitchInformation, that.deviceSwitchInformation)
            && loginResult == that.loginResult
            && Objects.equals(userAccount, that.userAccount);
    }


    public LoginResult getLoginResult() {
        return loginResult;
    }


    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(deviceSwitchInformation, loginResult, userAccount);
    }
}
