/*
 * Removes the encrypted authentication token file from the authentication folder and reports a
 * storage failure as a StorageError.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.delete;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

public class DeleteAuthenticationTokenJob {

    /**
     * The token file's name inside the authentication folder, public so other code can refer to
     * the same file.
     */
    public static final String FILENAME = "AuthenticationToken.txt";

    private final PlatformEncryptedFileStorage encryptedFileStorage;

    public DeleteAuthenticationTokenJob(final PlatformEncryptedFileStorage encryptedFileStorage) {
        this.encryptedFileStorage = encryptedFileStorage;
    }

    /**
     * Wraps the storage failure in a StorageError that keeps the original error as its cause.
     */
    private JobResult<Void> notifyError(final Integer code, final String message, final Error error) {
        final StorageError storageError = new StorageError(
                code,
                message,
                error);
        return new JobResult<>(null, storageError);
    }

    public JobResult<Void> deleteToken() {
        final Result<Void> deleteResult = encryptedFileStorage.deleteFile(Folder.getAuthenticationFolderName(), FILENAME);
        // A failed delete is reported with the delete-token code. Success returns a null value and
        // a null failure.
        if (deleteResult.hasFailed()) {
            return notifyError(
                    StorageError.CODE_DELETE_AUTH_TOKEN_FAILED,
                    "Failed deleting the authentication token",
                    deleteResult.getFailure());
        }
        return new JobResult<>(null, null);
    }
}
