/*
 * Binds the tokens endpoint to the shared broker client, sending a TokensRequest and expecting a
 * TokensResponse.
 */
package com.belsavik.talrovo.sdk.api.broker.token;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.token.TokensRequest;
import com.belsavik.talrovo.sdk.internal.models.token.TokensResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that gives a token for another service of the brand (such as "eta" or "mpg").
 */
public class TokensClient extends BrokerClient<TokensRequest, TokensResponse> {

    public TokensClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // The interceptor goes to the base, so token calls are intercepted, while the device
        // install and login clients pass null. TokensResponse.class gives the base the reply type
        // at run time.
        super(BrokerEndpoint.TOKENS, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                TokensResponse.class);
    }
}
