package com.belsavik.talrovo.sdk.jobs.authentication.save;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAccountFilenames;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Sets the app id and password for the SDK instance and stores them securely.
 */
public class SaveAppIdAndPasswordJob implements Job<Void> {

    private final PlatformCredentialStorage credentialStorage;

    private final String appId;
    private final String appIdPassword;

    /**
     * @param credentialStorage App facing KeyValueStore storage to use
     * @param appId             The app id
     * @param appIdPassword     The app id's password
     */
    private SaveAppIdAndPasswordJob(PlatformCredentialStorage credentialStorage,
                                    String appId,
                                    String appIdPassword) {
        this.credentialStorage = credentialStorage;
        this.appId = appId;
        this.appIdPassword = appIdPassword;
    }

    private JobResult<Void> notifyError(Integer code, String message, Error wrappedError) {
        final StorageError storageError = new StorageError(code, message, wrappedError);
        return new JobResult<>(null, storageError);
    }

    @Override
    public JobResult<Void> execute() {
        Result<Void> saveResult =
                credentialStorage.saveValueForKey(DeviceAccountFilenames.APP_ID.fileName, appId);
        if (saveResult.hasFailed()) {
            return notifyError(StorageError.CODE_SAVE_APP_ID_FAILED, "Failed saving the App ID", saveResult.getFailure());
        }
        // Runs only after the id save succeeded; each failure gets its own error code so callers
        // can tell which value was not written.
        saveResult = credentialStorage.saveValueForKey(DeviceAccountFilenames.APP_PASSWORD.fileName, appIdPassword);
        if (saveResult.hasFailed()) {
            return notifyError(StorageError.CODE_SAVE_APP_PASSWORD_FAILED, "Failed saving the App Password", saveResult.getFailure());
        }
        return new JobResult<>(null, null);
    }

    /**
     * Factory for constructing {@link SaveAppIdAndPasswordJob} instances.
     */
    public static class Factory {

        private final PlatformCredentialStorage credentialStorage;

        /**
         * @param credentialStorage App facing KeyValueStore storage to use
         */
        public Factory(PlatformCredentialStorage credentialStorage) {
            this.credentialStorage = credentialStorage;
        }

        /**
         * Creates a new {@link SaveAppIdAndPasswordJob} instance.
         *
         * @param appId         The app id
         * @param appIdPassword The app id's password
         * @return A new job
         */
        public SaveAppIdAndPasswordJob create(String appId, String appIdPassword) {
            return new SaveAppIdAndPasswordJob(
                    credentialStorage,
                    appId,
                    appIdPassword);
        }
    }
}
