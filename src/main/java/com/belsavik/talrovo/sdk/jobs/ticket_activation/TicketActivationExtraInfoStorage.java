/*
 * Stores extra information for each activation as UTF-8 JSON in encrypted file storage under the
 * activations folder, in one file per ticket ID and activation timestamp. Reads, writes and
 * deletes all build the file name with the same helper, so a saved entry is found again only with
 * the identical ticket ID and timestamp. Storage failures become an ActivationAccessError with a
 * read, write or delete code, and JSON conversion failures become a JsonError. Every outcome is
 * returned in a JobResult instead of being thrown.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationExtraInfo;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class TicketActivationExtraInfoStorage {

    private final PlatformEncryptedFileStorage encryptedFileStorage;
    private final JsonConverter jsonConverter;

    public TicketActivationExtraInfoStorage(PlatformEncryptedFileStorage encryptedFileStorage,
            JsonConverter jsonConverter) {
        this.encryptedFileStorage = encryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * A storage failure yields CODE_READ_EXTRA_INFO_FAILED wrapping the storage failure, malformed
     * JSON yields a JsonError with the parser message, and otherwise the parsed object is
     * returned.
     */
    public JobResult<TicketActivationExtraInfo> getTicketActivationExtraInfo(String ticketId,
            long activationTimestamp) {
        Result<byte[]> result = encryptedFileStorage.getFileContents(Folder.getActivationsFolderName(),
                getFileName(ticketId, activationTimestamp));
        if (result.hasFailed()) {
            Error error = new ActivationAccessError(ActivationAccessError.CODE_READ_EXTRA_INFO_FAILED,
                    "Read extra activation information failed",
                    result.getFailure());
            return new JobResult<>(null, error);
        }
        // A successful read with null contents means nothing has been saved yet, so a default
        // TicketActivationExtraInfo is returned instead of an error.
        if (result.getSuccess() == null) {
            return new JobResult<>(new TicketActivationExtraInfo(), null);
        }
        // Decoding must use UTF-8 to match the encoding applied when the file is saved.
        String json = new String(result.getSuccess(), StandardCharsets.UTF_8);

        try {
            TicketActivationExtraInfo ticketActivationExtraInfo = jsonConverter.convert(json,
                    TicketActivationExtraInfo.class);
            return new JobResult<>(ticketActivationExtraInfo, null);
        } catch (JSONException exception) {
            Error error = new JsonError(exception.getMessage());
            return new JobResult<>(null, error);
        }
    }

    /**
     * Serialisation happens before any storage call, so a JSON failure returns early and no write
     * is attempted; a successful save returns a JobResult with both slots null.
     */
    public JobResult<Void> saveTicketActivationExtraInfo(String ticketId,
            long activationTimestamp,
            TicketActivationExtraInfo ticketActivationExtraInfo) {

        String json;
        try {
            json = jsonConverter.convert(ticketActivationExtraInfo);
        } catch (JSONException exception) {
            Error error = new JsonError(exception.getMessage());
            return new JobResult<>(null, error);
        }

        Result<Void> result = encryptedFileStorage.saveFileContents(
                Folder.getActivationsFolderName(),
                getFileName(ticketId, activationTimestamp),
                json.getBytes(StandardCharsets.UTF_8)
        );
        if (result.hasFailed()) {
            Error error = new ActivationAccessError(ActivationAccessError.CODE_WRITE_EXTRA_INFO_FAILED,
                    "Write extra activation information failed",
                    result.getFailure());
            return new JobResult<>(null, error);
        }
        return new JobResult<>(null, null);
    }

    /**
     * Delete failures are reported with CODE_DELETE_EXTRA_INFO_FAILED and keep the storage failure
     * as the cause.
     */
    public JobResult<Void> deleteTicketActivationExtraInfo(String ticketId, long activationTimestamp) {
        String fileName = getFileName(ticketId, activationTimestamp);
        Result<Void> result = encryptedFileStorage.deleteFile(Folder.getActivationsFolderName(), fileName);
        if (result.hasFailed()) {
            Error error = new ActivationAccessError(ActivationAccessError.CODE_DELETE_EXTRA_INFO_FAILED,
                    "Delete extra activation information failed",
                    result.getFailure());
            return new JobResult<>(null, error);
        }
        return new JobResult<>(null, null);
    }

    /**
     * The name is the ticket ID, a hyphen and the decimal timestamp; for example, ticket "T42"
     * activated at 1234 maps to "T42-1234".
     */
    private String getFileName(String ticketId, long activationTimestamp) {
        return ticketId + "-" + activationTimestamp;
    }
}
