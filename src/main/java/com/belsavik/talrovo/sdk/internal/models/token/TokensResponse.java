package com.belsavik.talrovo.sdk.internal.models.token;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

/**
 * The broker's reply to a tokens request; its body holds the token.
 */
public class TokensResponse extends BrokerResponse {

    private final TokensResponseBody body;

    public TokensResponse(final TokensResponseBody body) {
        this.body = body;
    }

    public TokensResponseBody getBody() {
        return body;
    }
}
