/*
 * Reads the local tickets metadata file from encrypted storage and parses it as JSON. A missing
 * file is treated as empty metadata rather than as an error.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketsMetadata;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONException;

public class GetTicketsMetadataJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public GetTicketsMetadataJob(
            PlatformEncryptedFileStorage platformEncryptedFileStorage,
            JsonConverter jsonConverter) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * Empty metadata is an empty list with 0 as the second constructor argument.
     */
    private LocalTicketsMetadata getEmptyLocalTicketsMetadata() {
        return new LocalTicketsMetadata(Collections.emptyList(), 0);
    }

    /**
     * Storage failures and JSON parse failures are both reported with
     * CODE_FAILED_READING_METADATA, with the underlying error as the cause.
     */
    private JobResult<LocalTicketsMetadata> notifyError(Error error) {
        Error ticketAccessError = new TicketAccessError(
                TicketAccessError.CODE_FAILED_READING_METADATA,
                "Failed reading metadata",
                error
        );

        return new JobResult<>(null, ticketAccessError);
    }

    /**
     * Reads the fixed file name inside the tickets folder and decodes its bytes as UTF-8 before
     * parsing.
     */
    public JobResult<LocalTicketsMetadata> execute() {
        final Result<byte[]> result = platformEncryptedFileStorage.getFileContents(
                Folder.getTicketsFolderName(),
                "LocalTicketsMetadata.json"
        );

        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }

        // Null contents with no failure mean the file is absent. In that case the result is the
        // empty metadata rather than CODE_NOT_FOUND, which is what ReadTicketJob returns for a
        // missing ticket.
        if (result.getSuccess() == null) {
            return new JobResult<>(getEmptyLocalTicketsMetadata(), null);
        }

        final String fileContentsString = new String(result.getSuccess(), StandardCharsets.UTF_8);

        try {
            LocalTicketsMetadata localTicketsMetadata = jsonConverter.convert(fileContentsString, LocalTicketsMetadata.class);
            return new JobResult<>(localTicketsMetadata, null);
        } catch (JSONException e) {
            return notifyError(new JsonError(e.getMessage()));
        }
    }
}
