/*
 * Ties the broker's product restrictions endpoint to an empty request, since the call takes no
 * input, and to a ProductRestrictionResponse reply. Everything else is left to BrokerClient.
 */
package com.belsavik.talrovo.sdk.api.broker.account;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.ProductRestrictionResponse;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that gives the product restrictions a rider can be entitled to.
 */
public class ProductRestrictionClient extends BrokerClient<EmptyBrokerRequest, ProductRestrictionResponse> {

    /**
     * Made once by BrokerClientsModule, with the factory and interceptor that all the broker
     * clients share.
     */
    public ProductRestrictionClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // The reply class here must agree with the second type argument.
        super(BrokerEndpoint.PRODUCT_RESTRICTIONS, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                ProductRestrictionResponse.class);
    }
}
