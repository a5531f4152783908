package com.belsavik.talrovo.sdk.jobs.authentication.authenticate;

import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.check.CheckAuthenticationTokenValidityJob;

/**
 * This Job is responsible for (re)authenticating the device when required.
 * In order to remove any already expired authentication data a job checking the token validity is invoked first.
 * This is done due to session expired scenario, when authentication token is still stored,
 * but is not valid anymore (has expired) and requires deletion of all user data.
 */
public class AuthenticateDeviceJob implements Job<Void> {

    private final CheckAuthenticationTokenValidityJob checkAuthenticationTokenValidityJob;
    private final DeviceAuthenticationJob deviceAuthenticationJob;

    public AuthenticateDeviceJob(
            final CheckAuthenticationTokenValidityJob checkAuthenticationTokenValidityJob,
            final DeviceAuthenticationJob deviceAuthenticationJob) {
        this.checkAuthenticationTokenValidityJob = checkAuthenticationTokenValidityJob;
        this.deviceAuthenticationJob = deviceAuthenticationJob;
    }

    @Override
    public JobResult<Void> execute() {
        // The validity check runs first so an expired session is cleared, with its user data,
        // before a new token is obtained.
        final JobResult<Boolean> checkResult = checkAuthenticationTokenValidityJob.execute();
        if (checkResult.hasFailed()) {
            return new JobResult<>(null, checkResult.getFailure());
        }
        final Boolean isTokenValid = checkResult.getSuccess();
        // A null success counts as not valid, so absence of a token leads on to device
        // authentication just like an expired one.
        if (Boolean.TRUE.equals(isTokenValid)) {
            return new JobResult<>(null, null);
        }
        // Reached only when no usable token is stored; any failure here is passed back unchanged.
        final JobResult<Void> authenticationResult = deviceAuthenticationJob.execute();
        if (authenticationResult.hasFailed()) {
            return new JobResult<>(null, authenticationResult.getFailure());
        }
        return new JobResult<>(null, null);
    }
}
