/*
 * Ties the broker's password reset endpoint to an AccountPasswordResetRequest and an empty reply.
 * Only the request type and the endpoint set it apart from the password change client.
 */
package com.belsavik.talrovo.sdk.api.broker.account.update;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.AccountPasswordResetRequest;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that asks for a password reset of an account.
 */
public class AccountPasswordResetClient extends BrokerClient<AccountPasswordResetRequest, EmptyBrokerResponse> {

    /**
     * BrokerClientsModule supplies the shared factory and interceptor.
     */
    public AccountPasswordResetClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // Of the values passed, only the endpoint differs from the password change client's.
        super(BrokerEndpoint.ACCOUNT_PASSWORD_RESET, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                EmptyBrokerResponse.class);
    }
}
