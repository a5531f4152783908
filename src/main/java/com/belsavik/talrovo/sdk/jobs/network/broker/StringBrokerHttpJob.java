/*
 * Holds the collaborators for a broker call whose body is handled as a string: the request header
 * job, a JSON converter, the broker HTTP job and the device authentication executor. All four are
 * passed in once through the constructor and kept in final fields, so an instance always works
 * with the same collaborators.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;

public class StringBrokerHttpJob {
    private final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob;
    private final JsonConverter jsonConverter;
    private final BrokerHttpJob brokerHttpJob;
    private final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor;

    public StringBrokerHttpJob(
            final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob,
            final JsonConverter jsonConverter,
            final BrokerHttpJob brokerHttpJob,
            final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor) {
        this.getBrokerRequestHeaderJob = getBrokerRequestHeaderJob;
        this.jsonConverter = jsonConverter;
        this.brokerHttpJob = brokerHttpJob;
        this.authenticateDeviceJobExecutor = authenticateDeviceJobExecutor;


    }
}
