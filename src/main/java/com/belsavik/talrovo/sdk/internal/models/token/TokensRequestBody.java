package com.belsavik.talrovo.sdk.internal.models.token;

/**
 * The body of a tokens request: the service the tokens are for.
 */
public class TokensRequestBody {

    private final String service;

    public TokensRequestBody(final String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }
}
