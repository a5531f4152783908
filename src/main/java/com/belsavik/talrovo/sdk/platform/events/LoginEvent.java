package com.belsavik.talrovo.sdk.platform.events;

import com.belsavik.talrovo.sdk.models.account.LoginStatus;

/**
 * Sent when a user logged in, with the login status after it.
 */
public class LoginEvent implements Event {

    private final LoginStatus loginStatus;

    public LoginEvent(final LoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }
}
