/*
 * Ties the broker's password change endpoint to an AccountPasswordChangeRequest and an empty
 * reply, which carries no data.
 */
package com.belsavik.talrovo.sdk.api.broker.account.update;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.AccountPasswordChangeRequest;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that changes the password of the logged-in account.
 */
public class AccountPasswordChangeClient extends BrokerClient<AccountPasswordChangeRequest, EmptyBrokerResponse> {

    /**
     * Built by BrokerClientsModule from the service locator's shared job factory and interceptor.
     */
    public AccountPasswordChangeClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // EmptyBrokerResponse.class matches the declared reply type. Switching to a typed reply
        // would mean changing both together.
        super(BrokerEndpoint.ACCOUNT_PASSWORD_CHANGE, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                EmptyBrokerResponse.class);
    }
}
