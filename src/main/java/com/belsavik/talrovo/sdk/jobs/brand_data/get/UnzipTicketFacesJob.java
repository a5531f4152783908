/*
 * Extracts the stored ticket face zip into the templates directory and announces the new bundle
 * with an event. unzipTicketFaces first checks the universal ticket entitlement, then checks that
 * the zip exists in encrypted brand data storage. It reads the zip, unzips it and posts
 * TicketFaceBundleUpdatedEvent. Every failure is wrapped under CODE_FAILED_UNZIPPING_TICKET_FACES.
 * The templates directory it writes to is the same path GetUniversalTicketBrandConfigurationJob
 * reads its configuration from.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.filepaths.FilePaths;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.events.TicketFaceBundleUpdatedEvent;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformZipUtils;
import com.belsavik.talrovo.sdk.platform.storage.Result;

public class UnzipTicketFacesJob {

    private final FilePaths filePaths;
    private final PlatformZipUtils zipUtils;
    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final PlatformEventsNotifier platformEventsNotifier;
    private final ApiEntitlements apiEntitlements;

    public UnzipTicketFacesJob(
            final FilePaths filePaths,
            final PlatformZipUtils zipUtils,
            final PlatformEncryptedFileStorage platformEncryptedFileStorage,
            final PlatformEventsNotifier platformEventsNotifier,
            final ApiEntitlements apiEntitlements
    ) {
        this.filePaths = filePaths;
        this.zipUtils = zipUtils;
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.platformEventsNotifier = platformEventsNotifier;
        this.apiEntitlements = apiEntitlements;
    }

    private String getUnzipPath() {
        return filePaths.getTemplatesDirectoryPath();
    }

    /**
     * The given error becomes the cause of a new BrandDataError, so even a BrandDataError passed
     * in ends up nested one level down.
     */
    private JobResult<Void> notifyError(final Error error) {
        final BrandDataError brandDataError = new BrandDataError(
                BrandDataError.CODE_FAILED_UNZIPPING_TICKET_FACES,
                error
        );

        return new JobResult<>(null, brandDataError);
    }

    /**
     * Creates a new event object for each call and hands it to the notifier.
     */
    private void postTicketFaceBundleUpdatedEvent() {
        TicketFaceBundleUpdatedEvent event = new TicketFaceBundleUpdatedEvent();
        platformEventsNotifier.notify(event);
    }

    public JobResult<Void> unzipTicketFaces() {
        // Without the entitlement the job returns success at once, touching neither storage, the
        // unzip utility nor the event notifier.
        if (!apiEntitlements.hasUniversalTicket()) {
            return new JobResult<>(null, null);
        }

        final Result<Boolean> containsFileResult = platformEncryptedFileStorage.containsFile(
                Folder.getBrandDataFolderName(),
                BrandDataFileNames.getTicketFaceZipFileName()
        );

        if (containsFileResult.hasFailed()) {
            return notifyError(containsFileResult.getFailure());
        }

        // Boolean.TRUE.equals treats both false and a null value as not found, avoiding an
        // unboxing error. The result is a BrandDataError with CODE_TICKET_FACES_ZIP_NOT_FOUND
        // nested inside one with CODE_FAILED_UNZIPPING_TICKET_FACES.
        if (!Boolean.TRUE.equals(containsFileResult.getSuccess())) {
            final Error error = new BrandDataError(
                    BrandDataError.CODE_TICKET_FACES_ZIP_NOT_FOUND
            );

            return notifyError(error);
        }

        final Result<byte[]> fileContentsResult =
                platformEncryptedFileStorage.getFileContents(
                        Folder.getBrandDataFolderName(),
                        BrandDataFileNames.getTicketFaceZipFileName()
                );

        if (fileContentsResult.hasFailed()) {
            return notifyError(fileContentsResult.getFailure());
        }

        final byte[] fileContents = fileContentsResult.getSuccess();

        // The whole zip is held in memory as a byte array before extraction into the templates
        // path.
        final Result<Void> unzipResult = zipUtils.unzip(fileContents, getUnzipPath());

        if (unzipResult.hasFailed()) {
            return notifyError(unzipResult.getFailure());
        }

        // Post event after unzipping is successful
        postTicketFaceBundleUpdatedEvent();

        return new JobResult<>(null, null);
    }
}
