/*
 * Deletes one ticket's file, named by its id, from the tickets folder of the encrypted store. A
 * failed storage Result becomes a TicketAccessError with CODE_UNABLE_TO_DELETE, and a success
 * becomes an empty JobResult. No metadata or cache is touched here, so a caller that tracks ticket
 * ids has to update them separately.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.delete;

import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Job for deleting a ticket from the disk.
 */
public class DeleteTicketJob {

    private final PlatformEncryptedFileStorage encryptedFileStorage;

    public DeleteTicketJob(PlatformEncryptedFileStorage encryptedFileStorage) {
        this.encryptedFileStorage = encryptedFileStorage;
    }

    /**
     * The storage failure becomes the cause of the new TicketAccessError, and the JobResult
     * carries no value.
     */
    private JobResult<Void> notifyError(Integer errorCode, String description,
                                        com.belsavik.talrovo.sdk.error.Error error) {
        TicketAccessError apiError = new TicketAccessError(errorCode, description, error);
        return new JobResult<>(null, apiError);
    }

    public JobResult<Void> execute(String ticketId) {
        final Result<Void> deleteResult =
                encryptedFileStorage.deleteFile(Folder.getTicketsFolderName(), ticketId);

        if (deleteResult.hasFailed()) {
            return notifyError(TicketAccessError.CODE_UNABLE_TO_DELETE,
                    "Delete failed",
                    deleteResult.getFailure());
        }

        return new JobResult<>(null, null);
    }
}
