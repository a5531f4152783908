package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Stand-in for Firebase Authentication's ID token result (firebase-auth is not served): the token
 * and its claims.
 */
public class GetTokenResult {

    @Nullable
    private final String token;

    @NonNull
    private final Map<String, Object> claims;

    public GetTokenResult(@Nullable String token, @NonNull Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    /**
     * The expiry (exp claim) in seconds, 0 when the token does not hold it.
     */
    public long getExpirationTimestamp() {
        return getLongClaim("exp");
    }

    /**
     * The issue time (iat claim) in seconds, 0 when the token does not hold it.
     */
    public long getIssuedAtTimestamp() {
        return getLongClaim("iat");
    }

    private long getLongClaim(@NonNull String name) {
        Object value = claims.get(name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
