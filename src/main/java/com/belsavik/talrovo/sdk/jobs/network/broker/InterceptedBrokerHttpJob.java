package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.network.HttpJob;

/**
 * Ensures that a successful device Authentication was performed before executing the inner
 * {@link HttpJob}.
 *
 * @param <R> the result type of the inner job
 */
public class InterceptedBrokerHttpJob<R> implements HttpJob<R> {

    private final HttpJob<R> innerHttpJob;
    private final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor;


    public InterceptedBrokerHttpJob(
            final HttpJob<R> innerHttpJob,
            final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor) {

        this.innerHttpJob = innerHttpJob;
        this.authenticateDeviceJobExecutor = authenticateDeviceJobExecutor;

    }

    @Override
    public JobResult<R> execute() {

        // Device authentication always runs first; on failure its error is returned and the inner
        // job is never executed.
        final JobResult deviceAuthenticationResult = authenticateDeviceJobExecutor.execute();
        if (deviceAuthenticationResult.hasFailed()) {
            return new JobResult<>(null, deviceAuthenticationResult.getFailure());
        }

        // The inner job's result is returned unchanged, including its own failures.
        return innerHttpJob.execute();
    }

}
