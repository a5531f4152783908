/*
 * Loads the saved authentication token from encrypted file storage and parses it from JSON. It
 * reads the file AuthenticationToken.txt in the authentication folder, decodes the bytes as UTF-8
 * and converts them into an AuthenticationToken. Read failures and parse failures both come back
 * as an AuthenticationTokenAccessError with the read-failed code, wrapping the cause.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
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
 * Returns the stored authentication token for the current application.
 */
public class GetAuthenticationTokenJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public GetAuthenticationTokenJob(PlatformEncryptedFileStorage platformEncryptedFileStorage, JsonConverter jsonConverter) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * Every failure path goes through here, so callers always see the same code and must inspect
     * the wrapped error to tell a storage failure from bad JSON.
     */
    private JobResult<AuthenticationToken> notifyError(Error wrappedError) {
        final AuthenticationTokenAccessError storageError = new AuthenticationTokenAccessError(
                AuthenticationTokenAccessError.CODE_READ_FAILED,
                "Read failed",
                wrappedError);
        return new JobResult<>(null, storageError);
    }

    public JobResult<AuthenticationToken> getToken() {
        final Result<byte[]> result = platformEncryptedFileStorage.getFileContents(
                Folder.getAuthenticationFolderName(),
                "AuthenticationToken.txt");

        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }
        final byte[] responseBytes = result.getSuccess();

        // If a token has not yet been stored, response will be null
        if (responseBytes == null) {
            // A result with neither a value nor an error means no token has been saved yet, which
            // callers can tell apart from a failure.
            return new JobResult<>(null, null);
        }

        String responseBytesAsString = new String(responseBytes, StandardCharsets.UTF_8);

        try {
            final AuthenticationToken authenticationToken = jsonConverter.convert(responseBytesAsString, AuthenticationToken.class);
            return new JobResult<>(authenticationToken, null);
        } catch (JSONException e) {
            // Only the exception message is kept; it is wrapped first in a JsonError and then in
            // the read-failed error.
            return notifyError(new JsonError(e.getMessage()));
        }
    }
}
