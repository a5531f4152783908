package com.belsavik.talrovo.sdk.platform.events;

import com.belsavik.talrovo.sdk.models.account.LoginStatus;

/**
 * Sent when the user logged out, with the login status after it.
 */
public class LogoutEvent implements Event {

    private final LoginStatus loginStatus;

    public LogoutEvent(final LoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }
}
