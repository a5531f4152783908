/*
 * Broker request that carries a token request body built from a brand id. The nested factory
 * builds one from a bare brand id, and equality combines the parent request's equality with the
 * body's.
 */
package com.belsavik.talrovo.sdk.internal.models.token;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

import java.util.Objects;

public class TokensRequest extends BrokerRequest {

    private final TokensRequestBody body;

    public TokensRequest(TokensRequestBody body) {
        this.body = body;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The parent's fields must also match, so two requests with equal bodies but different
        // broker state are not equal.
        if (!super.equals(o)) {
            return false;
        }
        TokensRequest that = (TokensRequest) o;
        return Objects.equals(body, that.body);
    }

    public TokensRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the body hash, using 0 for a null body, which keeps it
        // consistent with equals.
        return 31 * super.hashCode() + (body != null ? body.hashCode() : 0);
    }

    public static class Factory {

        /**
         * Wraps the brand id in a new body; the brand id is passed on without any check.
         */
        public TokensRequest create(String brandId) {
            return new TokensRequest(new TokensRequestBody(brandId));
        }

    }

}
