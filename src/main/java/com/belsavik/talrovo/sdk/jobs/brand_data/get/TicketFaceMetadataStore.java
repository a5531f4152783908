/*
 * Reads and writes ticket face metadata as JSON in one encrypted file in the brand data folder.
 * getTicketFaceMetadata returns storage errors as they are, and returns JsonError for empty or
 * unparsable content. saveTicketFaceMetadata converts the object to JSON and writes the bytes.
 * Both methods use the platform default charset, so text written by one decodes the same way in
 * the other under the same default.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.TicketFaceMetadata;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import org.json.JSONException;

public class TicketFaceMetadataStore {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public TicketFaceMetadataStore(
            PlatformEncryptedFileStorage platformEncryptedFileStorage,
            JsonConverter jsonConverter
    ) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    public JobResult<TicketFaceMetadata> getTicketFaceMetadata() {
        final Result<byte[]> fileContents = platformEncryptedFileStorage.getFileContents(
                Folder.getBrandDataFolderName(),
                BrandDataFileNames.getTicketFaceMetadataFileName()
        );

        if (fileContents.hasFailed()) {
            return new JobResult<>(null, fileContents.getFailure());
        } else if (fileContents.getSuccess() == null || fileContents.getSuccess().length == 0) {
            // A null result and a zero-length file are both reported as empty JSON data rather
            // than as a missing file.
            Error error = new JsonError("Ticket face metadata is empty.");
            return new JobResult<>(null, error);
        }

        try {
            // Decoded with the default charset, not the UTF-8 that the other brand data readers
            // use.
            String rawData = new String(fileContents.getSuccess());
            TicketFaceMetadata ticketFaceMetadata = jsonConverter.convert(
                    rawData,
                    TicketFaceMetadata.class
            );
            return new JobResult<>(ticketFaceMetadata, null);
        } catch (JSONException e) {
            // The parser's message is dropped; the returned JsonError always carries the same
            // fixed text.
            Error error = new JsonError("Error converting from ticket face metadata json.");
            return new JobResult<>(null, error);
        }
    }

    /**
     * A failed saveFileContents Result is returned as an error, as is a JSON conversion failure.
     */
    public JobResult<Void> saveTicketFaceMetadata(final TicketFaceMetadata ticketFaceMetadata) {
        try {
            // Conversion runs before any write, so a JSON failure leaves the stored file
            // untouched.
            String rawData = jsonConverter.convert(ticketFaceMetadata);
            byte[] bytesToWriteOut = rawData.getBytes();

            final Result<?> saveResult = platformEncryptedFileStorage.saveFileContents(
                    Folder.getBrandDataFolderName(),
                    BrandDataFileNames.getTicketFaceMetadataFileName(),
                    bytesToWriteOut
            );
            if (saveResult.hasFailed()) {
                return new JobResult<>(null, saveResult.getFailure());
            }
        } catch (JSONException e) {
            Error error = new JsonError("Error converting to ticket face metadata json.");
            return new JobResult<>(null, error);
        }

        // Success carries no value; both fields of the result are null.
        return new JobResult<>(null, null);
    }

}
