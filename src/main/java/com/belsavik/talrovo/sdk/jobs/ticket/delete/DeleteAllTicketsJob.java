/*
 * Removes every ticket file from the encrypted store's tickets folder and clears the local ticket
 * metadata cache, reporting a storage failure as a StorageError inside a JobResult. The
 * constructor receives both collaborators. execute takes no input: it asks the storage to delete
 * the folder's files, clears the cache, then maps the storage Result to a JobResult whose value is
 * always null.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.delete;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Job for deleting all tickets from the disk.
 */
public class DeleteAllTicketsJob {

    private final PlatformEncryptedFileStorage encryptedFileStorage;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;

    public DeleteAllTicketsJob(PlatformEncryptedFileStorage encryptedFileStorage,
                               LocalTicketsMetadataRepository localTicketsMetadataRepository) {
        this.encryptedFileStorage = encryptedFileStorage;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
    }

    private JobResult<Void> notifyError(Integer errorCode, String description,
                                        com.belsavik.talrovo.sdk.error.Error error) {
        StorageError apiError = new StorageError(errorCode, description, error);
        return new JobResult<>(null, apiError);
    }

    public JobResult<Void> execute() {
        final String folderPath = Folder.getTicketsFolderName();

        final Result<Void> deleteResult =
                encryptedFileStorage.deleteFiles(folderPath);

        // The cache is cleared before the failure check, so it is emptied even when the file
        // deletion fails.
        localTicketsMetadataRepository.clearCache();

        if (deleteResult.hasFailed()) {
            return notifyError(StorageError.CODE_DELETE_TICKET_FAILED,
                    "Deleting ticket from local file storage failed",
                    deleteResult.getFailure());
        }

        // Success is a JobResult with neither a value nor a failure.
        return new JobResult<>(null, null);
    }
}
