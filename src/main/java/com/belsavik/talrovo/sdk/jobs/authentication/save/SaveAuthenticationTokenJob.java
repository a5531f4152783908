/*
 * Turns the token into JSON, encodes it as UTF-8 bytes, and writes it to AuthenticationToken.txt
 * in the authentication folder of the encrypted storage. Any earlier token under that name is
 * replaced by the save.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.save;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.authentication.AuthenticationTokenAccessError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * Stores the authentication token as UTF-8 JSON in the encrypted file that
 * GetAuthenticationTokenJob reads.
 */
public class SaveAuthenticationTokenJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public SaveAuthenticationTokenJob(final PlatformEncryptedFileStorage platformEncryptedFileStorage,
                                      final JsonConverter jsonConverter) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * Both failures give CODE_WRITE_FAILED with the same message. Only the cause tells them apart:
     * a JsonError for a token that cannot be converted, or the storage failure for a write that
     * did not go through. A token that fails conversion is never written.
     */
    public JobResult<Void> saveToken(final AuthenticationToken authenticationToken) {
        final String json;
        try {
            json = jsonConverter.convert(authenticationToken);
        } catch (JSONException e) {
            return new JobResult<>(null, new AuthenticationTokenAccessError(
                    AuthenticationTokenAccessError.CODE_WRITE_FAILED, "Write failed", new JsonError(e.getMessage())));
        }
        // The folder and the file name must match what GetAuthenticationTokenJob reads, or a saved
        // token would not be found.
        final Result<Void> result = platformEncryptedFileStorage.saveFileContents(
                Folder.getAuthenticationFolderName(),
                "AuthenticationToken.txt",
                json.getBytes(StandardCharsets.UTF_8));
        if (result.hasFailed()) {
            return new JobResult<>(null, new AuthenticationTokenAccessError(
                    AuthenticationTokenAccessError.CODE_WRITE_FAILED, "Write failed", result.getFailure()));
        }
        // Success carries no value, because Void has none; both fields null means the write
        // succeeded.
        return new JobResult<>(null, null);
    }
}
