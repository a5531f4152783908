/*
 * Reads one ticket file from the tickets folder of encrypted storage and parses its UTF-8 contents
 * as JSON into a Ticket.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class ReadTicketJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public ReadTicketJob(PlatformEncryptedFileStorage platformEncryptedFileStorage,
                         JsonConverter jsonConverter) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * Uses the given name directly as the file name. GetTicketJob passes ticket ids here.
     */
    public JobResult<Ticket> readTicket(String fileName) {

        final Result<byte[]> result = platformEncryptedFileStorage.getFileContents(
                Folder.getTicketsFolderName(),
                fileName
        );

        // A storage failure is reported as CODE_UNABLE_TO_READ with the storage error as its
        // cause.
        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }

        // Null contents with no failure mean the file does not exist. This is reported as
        // CODE_NOT_FOUND, which GetTicketsJob may skip.
        if (result.getSuccess() == null) {
            return notifyError(
                    TicketAccessError.CODE_NOT_FOUND,
                    fileName + " not found"
            );
        }

        String fileContentsString = new String(result.getSuccess(), StandardCharsets.UTF_8);
        try {
            Ticket ticket = jsonConverter.convert(fileContentsString, Ticket.class);
            return new JobResult<>(ticket, null);
        } catch (JSONException e) {
            return notifyError(new JsonError(e.getMessage()));
        }
    }

    /**
     * Builds a TicketAccessError with no cause, for cases where the code and message say enough.
     */
    private JobResult<Ticket> notifyError(Integer errorCode, String message) {
        final Error accessError = new TicketAccessError(
                errorCode,
                message
        );

        return new JobResult<>(null, accessError);
    }

    /**
     * Every failure that has an underlying error is reported under CODE_UNABLE_TO_READ with the
     * fixed message "Read failed".
     */
    private JobResult<Ticket> notifyError(Error error) {
        final Error accessError = new TicketAccessError(
                TicketAccessError.CODE_UNABLE_TO_READ,
                "Read failed",
                error
        );

        return new JobResult<>(null, accessError);
    }

}
