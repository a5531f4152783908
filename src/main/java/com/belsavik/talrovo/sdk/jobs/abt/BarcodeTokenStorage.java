/*
 * Keeps at most one barcode token, as UTF-8 JSON in a fixed file of the encrypted store's
 * account-based ticketing folder, and announces changes through a BarcodeTokenUpdatedEvent.
 * setBarcodeToken parses the JSON before saving it, then builds the public token and notifies
 * listeners. getBarcodeToken reads and parses the file, treating null or empty contents as no
 * token. deleteBarcodeToken removes the file and notifies listeners with a null token. Every
 * method reports through a JobResult that pairs a value with an error.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.abt.AccountBasedTicketingError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.internal.models.abt.BarcodeTokenInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.abt.BarcodeToken;
import com.belsavik.talrovo.sdk.platform.events.BarcodeTokenUpdatedEvent;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class BarcodeTokenStorage {

    /**
     * The folder and file name are the same in all three methods, so all of them act on one stored
     * file.
     */
    private final PlatformEncryptedFileStorage encryptedFileStorage;
    private final JsonConverter jsonConverter;
    private final PlatformEventsNotifier platformEventsNotifier;
    private final BarcodeTokenFactory barcodeTokenFactory;

    public BarcodeTokenStorage(
            final PlatformEncryptedFileStorage encryptedFileStorage,
            final JsonConverter jsonConverter,
            final PlatformEventsNotifier platformEventsNotifier,
            final BarcodeTokenFactory barcodeTokenFactory
    ) {

        this.encryptedFileStorage = encryptedFileStorage;
        this.jsonConverter = jsonConverter;
        this.platformEventsNotifier = platformEventsNotifier;
        this.barcodeTokenFactory = barcodeTokenFactory;
    }

    public JobResult<Void> setBarcodeToken(final String barcodeTokenInternalJson) {

        final BarcodeTokenInternal barcodeTokenInternal;
        try {
            // Parsing happens first, so text that fails to parse returns a JsonError and the
            // stored file is left unchanged. Only JSONException is caught here.
            barcodeTokenInternal = jsonConverter.convert(
                    barcodeTokenInternalJson,
                    BarcodeTokenInternal.class
            );
        }
        catch (final JSONException exception) {
            return new JobResult<>(
                    null,
                    new JsonError(exception.getMessage())
            );
        }

        // The caller's original string is saved rather than a re-serialised model, so the stored
        // bytes match the input exactly.
        final Result<Void> saveFileResult = encryptedFileStorage.saveFileContents(
                Folder.getAccountBasedTicketingFolderName(),
                AccountBasedTicketingFileNames.getBarcodeTokenFileName(),
                barcodeTokenInternalJson.getBytes(StandardCharsets.UTF_8)
        );

        // On a save failure no event is sent, and the storage failure is wrapped with
        // CODE_UNABLE_TO_SAVE.
        if (saveFileResult.hasFailed()) {
            return new JobResult<>(
                    null,
                    new AccountBasedTicketingError(
                            AccountBasedTicketingError.CODE_UNABLE_TO_SAVE,
                            saveFileResult.getFailure()
                    )
            );
        }

        // The event is raised only after the save succeeds, so listeners see the token that is now
        // on disk.
        final BarcodeToken activeBarcodeToken = barcodeTokenFactory.create(
                barcodeTokenInternal
        );

        final BarcodeTokenUpdatedEvent barcodeTokenUpdatedEvent
                = new BarcodeTokenUpdatedEvent(activeBarcodeToken);

        platformEventsNotifier.notify(barcodeTokenUpdatedEvent);

        // On success both the value and the error are null.
        return new JobResult<>(
                null,
                null
        );
    }

    /**
     * Gives one of three results: a parsed token with no error; an error with no value; or null
     * for both, meaning no token is stored.
     */
    public JobResult<BarcodeTokenInternal> getBarcodeToken() {

        final Result<byte[]> getFileResult = encryptedFileStorage.getFileContents(
                Folder.getAccountBasedTicketingFolderName(),
                AccountBasedTicketingFileNames.getBarcodeTokenFileName()
        );

        if (getFileResult.hasFailed()) {
            return new JobResult<>(
                    null,
                    new AccountBasedTicketingError(
                            AccountBasedTicketingError.CODE_UNABLE_TO_READ,
                            getFileResult.getFailure()
                    )
            );
        }

        // A null or zero-length file counts as no stored token. It returns null for both fields,
        // which callers must tell apart from an error by checking that the error is null.
        if (getFileResult.getSuccess() == null
                    || getFileResult.getSuccess().length == 0) {
            return new JobResult<>(
                    null,
                    null
                    );
        }

        // Decoded as UTF-8, the same encoding setBarcodeToken writes with.
        final String barcodeTokenInternalJson = new String(
                getFileResult.getSuccess(),
                StandardCharsets.UTF_8
        );

        final BarcodeTokenInternal barcodeTokenInternal;
        try {
            barcodeTokenInternal = jsonConverter.convert(
                    barcodeTokenInternalJson,
                    BarcodeTokenInternal.class
            );
        }
        catch (final JSONException exception) {
            // Stored text that fails to parse gives a JsonError, and the file stays in place.
            return new JobResult<>(
                    null,
                    new JsonError(exception.getMessage())
            );
        }


        return new JobResult<>(
                barcodeTokenInternal,
                null
        );
    }

    public JobResult<Void> deleteBarcodeToken() {

        final Result<Void> deleteFileResult = encryptedFileStorage.deleteFile(
                Folder.getAccountBasedTicketingFolderName(),
                AccountBasedTicketingFileNames.getBarcodeTokenFileName()
        );

        // On a delete failure the error is wrapped with CODE_UNABLE_TO_DELETE and no event is
        // sent.
        if (deleteFileResult.hasFailed()) {
            return new JobResult<>(
                    null,
                    new AccountBasedTicketingError(
                            AccountBasedTicketingError.CODE_UNABLE_TO_DELETE,
                            deleteFileResult.getFailure()
                    )
            );
        }

        // The null token tells listeners that no barcode token is stored any more.
        final BarcodeTokenUpdatedEvent barcodeTokenUpdatedEvent
                = new BarcodeTokenUpdatedEvent(
                        null
        );

        platformEventsNotifier.notify(barcodeTokenUpdatedEvent);

        return new JobResult<>(
                null,
                null
        );
    }
}
