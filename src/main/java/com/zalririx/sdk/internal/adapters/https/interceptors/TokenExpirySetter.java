/*
 * Expires a user authorization token by saving it back to TokenStorage with an expiry instant at
 * epoch millisecond 0, a moment already past.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.internal.utils.TokenStorage;

public abstract class TokenExpirySetter {

    /**
     * Entry point; the class keeps no state, so each call is one save into the storage passed in.
     */
    public static final void expireToken(final TokenStorage tokenStorage, final UserAuthorizationToken authorizationToken) {
        setTokenExpiry(tokenStorage, authorizationToken);
    }

    private static final void setTokenExpiry(final TokenStorage tokenStorage, final UserAuthorizationToken authorizationToken) {
        // Stores the token with an expiry at the epoch.
        tokenStorage.saveToken(authorizationToken, Instant.Companion.ofEpochMilli(0));
    }
}
