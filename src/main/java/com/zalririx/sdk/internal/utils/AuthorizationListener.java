package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken;

/**
 * Callback told when an authorization token arrives or is cleared.
 */
public interface AuthorizationListener {
    /**
     * Called when {@code authorization} has been received
     */
    void onAuthorizationReceived(ZalririxAuthorizationToken authorization);

    /**
     * Called when the authorization has been cleared.
     */
    void onAuthorizationCleared();
}
