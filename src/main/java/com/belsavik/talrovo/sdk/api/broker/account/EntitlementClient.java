/*
 * Ties the broker's entitlements endpoint to an empty request and an EntitlementResponse reply.
 * The class adds no behaviour beyond what BrokerClient does with the values its constructor
 * passes.
 */
package com.belsavik.talrovo.sdk.api.broker.account;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.EntitlementResponse;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that gives the entitlements (such as concessions) of the logged-in account.
 */
public class EntitlementClient extends BrokerClient<EmptyBrokerRequest, EntitlementResponse> {

    /**
     * BrokerClientsModule builds it with the locator's shared job factory and interceptor.
     */
    public EntitlementClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // EntitlementResponse.class matches the second type argument.
        super(BrokerEndpoint.ENTITLEMENTS, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                EntitlementResponse.class);
    }
}
