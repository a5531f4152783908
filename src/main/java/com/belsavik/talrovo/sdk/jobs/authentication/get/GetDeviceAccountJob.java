/*
 * Builds a DeviceAccount from the app id and the app password by running the two credential read
 * jobs in turn. A failure from either job is wrapped in a DeviceAccountAccessError with the
 * read-failed code. If no id is stored, the result is empty, with no value and no error.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.authentication.DeviceAccountAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.authentication.DeviceAccount;

/**
 * Get the device account for the SDK instance.
 */
public class GetDeviceAccountJob {

    private final GetAppIdJob getAppIdJob;
    private final GetAppPasswordJob getAppPasswordJob;

    public GetDeviceAccountJob(GetAppIdJob getAppIdJob,
                               GetAppPasswordJob getAppPasswordJob) {
        this.getAppIdJob = getAppIdJob;
        this.getAppPasswordJob = getAppPasswordJob;
    }

    private JobResult<DeviceAccount> notifyError(Error wrappedError) {
        final DeviceAccountAccessError storageError = new DeviceAccountAccessError(
                DeviceAccountAccessError.CODE_READ_FAILED,
                "Read failed",
                wrappedError);
        return new JobResult<>(null, storageError);
    }

    public JobResult<DeviceAccount> execute() {
        final JobResult<String> getAppIdJobResult = getAppIdJob.execute();

        if (getAppIdJobResult.hasFailed()) {
            return notifyError(getAppIdJobResult.getFailure());
        }

        // The password is read before the id is checked for null, so a password read failure is
        // reported even when no id exists.
        final JobResult<String> getAppPasswordJobResult = getAppPasswordJob.execute();

        if (getAppPasswordJobResult.hasFailed()) {
            return notifyError(getAppPasswordJobResult.getFailure());
        }

        final String appId = getAppIdJobResult.getSuccess();
        if (appId == null) {
            return new JobResult<>(null, null);
        }

        final String appIdPassword = getAppPasswordJobResult.getSuccess();

        // The password is used exactly as returned, whether or not one was found.
        return new JobResult<>(new DeviceAccount(appId, appIdPassword), null);
    }
}
