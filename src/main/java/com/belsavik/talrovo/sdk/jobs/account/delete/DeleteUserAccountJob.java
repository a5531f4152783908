/*
 * Removes a user account from the device in a fixed order. It clears the autoload cache, deletes
 * all tickets, deletes the barcode token, then deletes the encrypted account file and the
 * authentication token. The first failing step stops the sequence and is reported as a delete
 * failure, so a failure can leave earlier steps already done. The last two deletions run while
 * holding the token repository's lock.
 */
package com.belsavik.talrovo.sdk.jobs.account.delete;

import com.belsavik.talrovo.sdk.error.account.UserAccountAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.abt.BarcodeTokenStorage;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.storedvalue.GetAutoloadsResponseCache;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteAllTicketsJob;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

public class DeleteUserAccountJob {

    private final PlatformEncryptedFileStorage encryptedFileStorage;
    private final DeleteAllTicketsJob deleteAllTicketsJob;
    private final BarcodeTokenStorage barcodeTokenStorage;
    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final GetAutoloadsResponseCache getAutoloadsResponseCache;

    public DeleteUserAccountJob(
            PlatformEncryptedFileStorage encryptedFileStorage,
            DeleteAllTicketsJob deleteAllTicketsJob,
            BarcodeTokenStorage barcodeTokenStorage,
            AuthenticationTokenRepository authenticationTokenRepository,
            GetAutoloadsResponseCache getAutoloadsResponseCache) {
        this.encryptedFileStorage = encryptedFileStorage;
        this.deleteAllTicketsJob = deleteAllTicketsJob;
        this.barcodeTokenStorage = barcodeTokenStorage;
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.getAutoloadsResponseCache = getAutoloadsResponseCache;
    }

    /**
     * Wraps whatever lower-level error a step returned in a UserAccountAccessError with the
     * delete-failed code, keeping the original as its cause, so callers see one error type for
     * every failing step.
     */
    private JobResult<Void> notifyError(final com.belsavik.talrovo.sdk.error.Error error){
        final UserAccountAccessError userAccountAccessError = new UserAccountAccessError(
                UserAccountAccessError.CODE_DELETE_FAILED,
                "Delete failed",
                error);
        return new JobResult<>(null, userAccountAccessError);
    }

    public JobResult<Void> deleteUserAccount(){

        // The cache is invalidated before anything can fail, so it is cleared even when a later
        // step aborts the deletion.
        getAutoloadsResponseCache.invalidateCache();

        final JobResult<Void> allTicketsDeletedResult = deleteAllTicketsJob.execute();
        if(allTicketsDeletedResult.hasFailed()){
            return notifyError(allTicketsDeletedResult.getFailure());
        }

        final JobResult<Void> barcodeTokenDeletedResult = barcodeTokenStorage.deleteBarcodeToken();
        if (barcodeTokenDeletedResult.hasFailed()) {
            return notifyError(barcodeTokenDeletedResult.getFailure());
        }

        // The account file and the token are deleted inside one block synchronized on the
        // repository's lock, so other code locking the same object cannot run between the two
        // deletions. If the file deletion fails, the token is left in place.
        synchronized (authenticationTokenRepository.getLock()) {
            final Result<Void> fileDeletedResult = encryptedFileStorage.deleteFile(
                    Folder.getAccountFolderName(),
                    "account.txt");

            // Returning from inside the synchronized block releases the lock as usual.
            if(fileDeletedResult.hasFailed()){
                return notifyError(fileDeletedResult.getFailure());
            }

            final JobResult<Void> tokenDeletedResult = authenticationTokenRepository.deleteToken();
            if (tokenDeletedResult.hasFailed()) {
                return notifyError(tokenDeletedResult.getFailure());
            }
        }

        // Success carries neither a value nor an error; callers check hasFailed rather than the
        // Void payload.
        return new JobResult<>(null, null);
    }
}
