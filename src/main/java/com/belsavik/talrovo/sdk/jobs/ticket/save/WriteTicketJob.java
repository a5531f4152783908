/*
 * Stores one ticket in the tickets folder of the encrypted file storage. The ticket ID is the file
 * name, and the content is the string form of the ticket JSON, encoded as UTF-8. A storage failure
 * is returned wrapped in a TicketAccessError with CODE_UNABLE_TO_SAVE.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.save;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.RawTicket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

/** Saves the ticket JSON **/

public class WriteTicketJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;

    public WriteTicketJob(final PlatformEncryptedFileStorage platformEncryptedFileStorage) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
    }

    private JobResult<Void> notifyError(Error failure) {
        return new JobResult<>(null,
                new TicketAccessError(TicketAccessError.CODE_UNABLE_TO_SAVE,
                                      "Save failed",
                                      failure));
    }

    public JobResult<Void> execute(final RawTicket ticket) {
        // Saving two tickets with the same ID targets the same file name, because the file is
        // keyed by ID alone.
        final Result<Void> result =
                platformEncryptedFileStorage.saveFileContents(Folder.getTicketsFolderName(),
                        ticket.getTicketId(),
                        ticket.getTicketJSON().toString().getBytes(StandardCharsets.UTF_8));
        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }

        // Success is a result whose value and failure are both null.
        return new JobResult<>(null, null);
    }
}
