/*
 * Ties the broker's create user account endpoint to a CreateUserAccountRequest and a
 * CreateUserAccountResponse reply. The constructor is the class's only member.
 */
package com.belsavik.talrovo.sdk.api.broker.account.create;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.CreateUserAccountRequest;
import com.belsavik.talrovo.sdk.internal.models.account.CreateUserAccountResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that creates a user account.
 */
public class CreateUserAccountClient extends BrokerClient<CreateUserAccountRequest, CreateUserAccountResponse> {

    /**
     * Takes the shared job factory and interceptor that BrokerClientsModule gets from the service
     * locator.
     */
    public CreateUserAccountClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // Unlike the logout and password clients, this call has a typed reply rather than an empty
        // one.
        super(BrokerEndpoint.CREATE_USER_ACCOUNT, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                CreateUserAccountResponse.class);
    }
}
