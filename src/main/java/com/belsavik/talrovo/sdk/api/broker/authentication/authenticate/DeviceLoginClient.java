package com.belsavik.talrovo.sdk.api.broker.authentication.authenticate;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationRequest;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that logs the stored device account in and returns a
 * session token. It is part of device authentication, so it is not intercepted by it.
 */
public class DeviceLoginClient extends BrokerClient<DeviceAuthenticationRequest, DeviceAuthenticationResponse> {

    public DeviceLoginClient(final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory) {
        super(BrokerEndpoint.DEVICE_LOGIN, typedBrokerHttpJobFactory, null,
                DeviceAuthenticationResponse.class);
    }
}
