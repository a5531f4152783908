/*
 * Ties the broker's account logout endpoint to an empty request and an empty reply. The call sends
 * no data, and its reply carries none to read.
 */
package com.belsavik.talrovo.sdk.api.broker.account.logout;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that logs the user account out.
 */
public class AccountLogoutClient extends BrokerClient<EmptyBrokerRequest, EmptyBrokerResponse> {

    /**
     * BrokerClientsModule passes in the same factory and interceptor it gives every other broker
     * client.
     */
    public AccountLogoutClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        super(BrokerEndpoint.ACCOUNT_LOGOUT, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                EmptyBrokerResponse.class);
    }
}
