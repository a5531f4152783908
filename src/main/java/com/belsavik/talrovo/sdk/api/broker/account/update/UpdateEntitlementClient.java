/*
 * Ties the broker's update entitlement endpoint to an UpdateEntitlementRequest and an
 * UpdateEntitlementResponse reply. It is the writing counterpart of EntitlementClient, which reads
 * entitlements with an empty request.
 */
package com.belsavik.talrovo.sdk.api.broker.account.update;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.UpdateEntitlementRequest;
import com.belsavik.talrovo.sdk.internal.models.account.UpdateEntitlementResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that updates an entitlement of the account.
 */
public class UpdateEntitlementClient extends BrokerClient<UpdateEntitlementRequest, UpdateEntitlementResponse> {

    /**
     * Takes the shared job factory and interceptor from BrokerClientsModule.
     */
    public UpdateEntitlementClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // UpdateEntitlementResponse.class matches the second type argument.
        super(BrokerEndpoint.UPDATE_ENTITLEMENT, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                UpdateEntitlementResponse.class);
    }
}
