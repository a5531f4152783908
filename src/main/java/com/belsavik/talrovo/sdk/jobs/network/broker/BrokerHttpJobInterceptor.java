/*
 * The authenticate-device executor given at construction is shared by every wrapper the
 * interceptor creates.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.network.HttpJob;

/**
 * Wraps broker jobs so that each one authenticates the device before it runs.
 */
public class BrokerHttpJobInterceptor {

    private final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor;

    public BrokerHttpJobInterceptor(final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor) {
        this.authenticateDeviceJobExecutor = authenticateDeviceJobExecutor;
    }

    /**
     * Returns a new wrapper with the same result type around the given job; the job itself is not
     * run here.
     */
    public <R> HttpJob<R> createInterceptedHttpJob(final HttpJob<R> httpJob) {
        return new InterceptedBrokerHttpJob<>(httpJob, authenticateDeviceJobExecutor);
    }
}
