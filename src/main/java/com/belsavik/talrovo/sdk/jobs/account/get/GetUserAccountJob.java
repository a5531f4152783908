/*
 * Loads the saved user account from the account folder's encrypted "account.txt" (the same file
 * DeleteUserAccountJob removes), decodes it as UTF-8 JSON and converts it to a UserAccount. A
 * storage error or malformed JSON becomes a read-failed UserAccountAccessError. Null file contents
 * become a successful result with no account.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.account.UserAccountAccessError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class GetUserAccountJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public GetUserAccountJob(
            final PlatformEncryptedFileStorage platformEncryptedFileStorage,
            final JsonConverter jsonConverter) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * Gives every read problem, storage or parsing, the same read-failed code and message, with
     * the original error kept as the cause.
     */
    private JobResult<UserAccount> notifyError(final com.belsavik.talrovo.sdk.error.Error error){
        final UserAccountAccessError userAccountAccessError = new UserAccountAccessError(
                UserAccountAccessError.CODE_READ_FAILED,
                "Read failed",
                error);
        return new JobResult<>(null, userAccountAccessError);
    }
    
    public JobResult<UserAccount> execute(){
        final Result<byte[]> fileBytesResult = platformEncryptedFileStorage.getFileContents(
                Folder.getAccountFolderName(),
                "account.txt");

        if(fileBytesResult.hasFailed()){
            return notifyError(fileBytesResult.getFailure());

        }

        // Null contents are treated as no stored account and reported as success with a null
        // value, not as an error, and callers must handle that.
        if(fileBytesResult.getSuccess() == null){
            return new JobResult<>(null, null);
        }

        // The bytes are decoded explicitly as UTF-8 so the result does not depend on the
        // platform's default charset.
        final String accountJson = new String(fileBytesResult.getSuccess(), StandardCharsets.UTF_8);
        try {
            final UserAccount userAccount = jsonConverter.convert(accountJson, UserAccount.class);
            return new JobResult<>(userAccount, null);
        } catch (JSONException e) {
            return notifyError(new JsonError(e.getMessage()));
        }
    }
}
