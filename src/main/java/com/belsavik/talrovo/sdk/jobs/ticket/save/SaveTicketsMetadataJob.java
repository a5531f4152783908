/*
 * Writes the local tickets metadata as one JSON file in the tickets folder of the encrypted file
 * storage. execute converts the metadata with JsonConverter, encodes it as UTF-8 and saves it
 * under a fixed file name. Both conversion and storage failures come back as a
 * WalletMetadataAccessError with CODE_WRITE_FAILED rather than as a thrown exception.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.save;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.wallet.WalletMetadataAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketsMetadata;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import text.StringFormatter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class SaveTicketsMetadataJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final JsonConverter jsonConverter;

    public SaveTicketsMetadataJob(final PlatformEncryptedFileStorage platformEncryptedFileStorage,
                                  final JsonConverter jsonConverter) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * The storage or JSON failure becomes the cause, so callers only have to check a single
     * write-failed code.
     */
    private JobResult<Void> notifyError(Error failure) {
        return new JobResult<>(null,
                new WalletMetadataAccessError(WalletMetadataAccessError.CODE_WRITE_FAILED,
                                              "Save failed",
                                              failure));
    }

    public JobResult<Void> execute(final LocalTicketsMetadata walletMetadata) {

        try {
            final String jsonString = jsonConverter.convert(walletMetadata);

            // The file name is fixed, so every call targets the same file in the tickets folder.
            final Result<Void> writeResult =
                    platformEncryptedFileStorage.saveFileContents(Folder.getTicketsFolderName(),
                            "LocalTicketsMetadata.json",
                            jsonString.getBytes(StandardCharsets.UTF_8));


            if (writeResult.hasFailed()) {
                return notifyError(writeResult.getFailure());
            }

            return new JobResult<>(null, null);

        } catch (JSONException e) {
            return notifyError(
                    new JsonError(StringFormatter.concat("Failed saving tickets metadata: ", e.getMessage())));
        }
    }
}
