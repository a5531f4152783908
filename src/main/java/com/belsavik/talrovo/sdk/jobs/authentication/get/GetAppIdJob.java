/*
 * Reads the app id from platform credential storage under the APP_ID key and returns it in a
 * JobResult. A storage failure becomes a StorageError with the get-app-id code, wrapping the
 * original failure.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAccountFilenames;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Gets the app id used to set up the sdk.
 */
public class GetAppIdJob {

    private final PlatformCredentialStorage credentialStorage;

    public GetAppIdJob(PlatformCredentialStorage credentialStorage) {
        this.credentialStorage = credentialStorage;
    }

    /**
     * Builds a failed result with no value and a StorageError that carries the code, the message
     * and the underlying storage error.
     */
    private JobResult<String> notifyError(Integer code, String message, Error wrappedError) {
        final StorageError storageError = new StorageError(code, message, wrappedError);
        return new JobResult<>(null, storageError);
    }

    public JobResult<String> execute() {
        // Retrieve the appId through PlatformCredentialStorage
        final Result<String> result =
                credentialStorage.getValueForKey(DeviceAccountFilenames.APP_ID.fileName);
        // Failure is checked before getSuccess is read, so a failed lookup never yields a value.
        if (result.hasFailed()) {
            return notifyError(StorageError.CODE_GET_APP_ID_FAILED, "Failed getting the App ID", result.getFailure());
        }

        return new JobResult<>(result.getSuccess(), null);
    }
}
