package com.belsavik.talrovo.sdk.platform.events;

import com.belsavik.talrovo.sdk.models.account.UserAccount;

/**
 * Sent when the server no longer accepts the session of the logged-in user account.
 */
public class SessionExpiredEvent implements Event {

    private final UserAccount userAccount;

    public SessionExpiredEvent(final UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }
}
