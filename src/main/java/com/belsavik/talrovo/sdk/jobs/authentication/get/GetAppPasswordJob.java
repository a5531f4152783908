/*
 * Reads the app password from platform credential storage under the APP_PASSWORD key and returns
 * it as a Job<String> result. A storage failure becomes a StorageError with the get-app-password
 * code, wrapping the original failure.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAccountFilenames;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Gets the app password used to set up the sdk.
 */
public class GetAppPasswordJob implements Job<String> {

    private final PlatformCredentialStorage credentialStorage;

    public GetAppPasswordJob(PlatformCredentialStorage credentialStorage) {
        this.credentialStorage = credentialStorage;
    }

    /**
     * Wraps the code, the message and the underlying storage error in a StorageError and returns
     * it with no value.
     */
    private JobResult<String> notifyError(Integer code, String message, Error wrappedError) {
        final StorageError storageError = new StorageError(code, message, wrappedError);
        return new JobResult<>(null, storageError);
    }

    @Override
    public JobResult<String> execute() {
        // Retrieve the app password through PlatformCredentialStorage
        final Result<String> result =
                credentialStorage.getValueForKey(DeviceAccountFilenames.APP_PASSWORD.fileName);
        if (result.hasFailed()) {
            return notifyError(StorageError.CODE_GET_APP_PASSWORD_FAILED, "Failed getting the App Password", result.getFailure());
        }

        // Only reached when the lookup did not fail; the stored value is returned with no error.
        return new JobResult<>(result.getSuccess(), null);
    }
}
