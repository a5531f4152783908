package com.zalririx.sdk.internal.oidc;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;

import kotlin.coroutines.Continuation;

/** Manages the OAuth2/OIDC tokens. */
public interface OidcTokenManager {
    /**
     * @return the current access token
     */
    OpenIdConnectAccessToken getAccessToken();

    /** Refresh the token. */
    Object refreshToken(Continuation continuation);

    /** Clear the current token. */
    void clearToken();
}
