package com.belsavik.talrovo.sdk.api.broker.account.login;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.account.AccountLoginRequest;
import com.belsavik.talrovo.sdk.internal.models.account.AccountLoginResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that logs a user account in and moves it to this device from the one it was on.
 */
public class AccountLoginWithDeviceChangeClient extends BrokerClient<AccountLoginRequest, AccountLoginResponse> {

    public AccountLoginWithDeviceChangeClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        super(BrokerEndpoint.ACCOUNT_LOGIN_WITH_DEVICE_CHANGE, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                AccountLoginResponse.class);
    }
}
