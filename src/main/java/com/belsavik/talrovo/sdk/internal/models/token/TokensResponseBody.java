/*
 * Immutable value that holds the single token string from a tokens response. It is compared and
 * hashed by that string, so two null tokens are equal and a null token hashes to 0.
 */
package com.belsavik.talrovo.sdk.internal.models.token;

public class TokensResponseBody {

    private final String token;

    public TokensResponseBody(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TokensResponseBody that = (TokensResponseBody) o;

        return token != null ? token.equals(that.token) : that.token == null;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }

}
