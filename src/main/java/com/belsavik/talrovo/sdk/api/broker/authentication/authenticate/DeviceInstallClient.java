package com.belsavik.talrovo.sdk.api.broker.authentication.authenticate;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationRequest;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that registers a new device account (the server gives its app id) and returns a
 * session token. It is part of device authentication, so it is not intercepted by it.
 */
public class DeviceInstallClient extends BrokerClient<DeviceAuthenticationRequest, DeviceAuthenticationResponse> {

    public DeviceInstallClient(final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory) {
        super(BrokerEndpoint.DEVICE_INSTALL, typedBrokerHttpJobFactory, null,
                DeviceAuthenticationResponse.class);
    }
}
