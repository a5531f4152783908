/*
 * Serialises one UserAccount to JSON and writes it as UTF-8 bytes to "account.txt" in the account
 * folder through the encrypted file storage. Each instance is bound to a single account. The
 * nested Factory holds the shared storage and converter, so a new job can be created for each
 * account. Both a storage failure and a JSON conversion exception come back as a write-failed
 * UserAccountAccessError result rather than as a thrown exception.
 */
package com.belsavik.talrovo.sdk.jobs.account.save;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.account.UserAccountAccessError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class SaveUserAccountJob implements Job<Void> {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;
    private final UserAccount userAccount;

    public SaveUserAccountJob(final PlatformEncryptedFileStorage platformEncryptedFileStorage,
                              final JsonConverter jsonConverter,
                              final UserAccount userAccount) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
        this.userAccount = userAccount;
    }

    /**
     * Every failure path uses CODE_WRITE_FAILED with the same message, so only the cause tells a
     * JSON problem apart from a storage problem.
     */
    private JobResult<Void> notifyError(Error cause) {
        final Error error = new UserAccountAccessError(UserAccountAccessError.CODE_WRITE_FAILED, "Write failed", cause);
        return new JobResult<>(null, error);
    }

    @Override
    public JobResult<Void> execute() {
        try {
            // Only JSONException from the conversion is caught below; any other exception
            // propagates to the caller.
            final String jsonString = jsonConverter.convert(userAccount);
            // The folder and file name are fixed, so every save targets the same file no matter
            // which account is written.
            Result<Void> result = platformEncryptedFileStorage.saveFileContents(
                    Folder.getAccountFolderName(),
                    "account.txt",
                    jsonString.getBytes(StandardCharsets.UTF_8));
            if (result.hasFailed()) {
                return notifyError(result.getFailure());
            }
        } catch (JSONException e) {
            // Only the exception's message is kept, wrapped in a JsonError.
            return notifyError(new JsonError(e.getMessage()));
        }
        return new JobResult<>(null, null);
    }

    /**
     * Holds the dependencies that stay the same between saves, and create binds them to the
     * account to be written.
     */
    public static class Factory {
        private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
        private final JsonConverter jsonConverter;

        public Factory(final PlatformEncryptedFileStorage platformEncryptedFileStorage,
                       final JsonConverter jsonConverter) {
            this.platformEncryptedFileStorage = platformEncryptedFileStorage;
            this.jsonConverter = jsonConverter;
        }

        public SaveUserAccountJob create(UserAccount userAccount) {
            return new SaveUserAccountJob(platformEncryptedFileStorage, jsonConverter, userAccount);
        }
    }
}
