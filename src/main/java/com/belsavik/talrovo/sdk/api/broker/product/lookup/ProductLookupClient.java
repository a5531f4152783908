/*
 * Binds the product lookup endpoint to the shared broker client, sending a ProductLookupRequest
 * and expecting a ProductLookupResponse.
 */
package com.belsavik.talrovo.sdk.api.broker.product.lookup;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that looks up the products on sale for a selection.
 */
public class ProductLookupClient extends BrokerClient<ProductLookupRequest, ProductLookupResponse> {

    public ProductLookupClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // The interceptor is passed through to the base, so this call is intercepted the way the
        // device install and login calls, built with null, are not. ProductLookupResponse.class
        // carries the reply type into the base at run time.
        super(BrokerEndpoint.PRODUCT_LOOKUP, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                ProductLookupResponse.class);
    }
}
