/*
 * Immutable value of a token string and a boxed expiry, compared and hashed on both fields.
 */
package com.belsavik.talrovo.sdk.models.authentication;

import java.util.Objects;

public class AuthenticationToken {

    private final String token;
    /**
     * A Long rather than a long, so expiry may be null. equals treats two null expiries as equal.
     */
    private final Long expiry;


    public AuthenticationToken(final String token, final Long expiry) {
        this.token = token;
        this.expiry = expiry;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final AuthenticationToken that = (AuthenticationToken)object;

        // Both fields go through Objects.equals, so either may be null on either side.
        return Objects.equals(token, that.token) && Objects.equals(expiry, that.expiry);
    }


    public Long getExpiry() {
        return expiry;
    }


    public String getToken() {
        return token;
    }


    @Override
    public int hashCode() {
        return Objects.hash(token, expiry);
    }
}
