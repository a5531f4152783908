/*
 * Downloads a brand's ticket-face zip from the edge server, at most once per 24-hour window, using
 * a conditional GET. It reads the stored metadata (the last Last-Modified value and the last check
 * time) and skips the request when the last check is recent. Otherwise it sends If-Modified-Since
 * when an earlier value exists. A 304 answer only advances the check time; any other successful
 * response overwrites the stored zip and then the metadata. Each failure is wrapped in a
 * BrandDataError with the failed-updating-ticket-faces code, while a missing entitlement or a
 * recent check returns success without doing any work.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.TicketFaceMetadata;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.Map;

public class UpdateTicketFacesJob {

    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final String hostname;
    private final String brandId;
    private final TicketFaceMetadataStore ticketFaceMetadataStore;
    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final ApiEntitlements apiEntitlements;
    private final CurrentTimeProvider currentTimeProvider;
    private final CommonHeadersProvider commonHeadersProvider;
    private final boolean encryptionEnabled;

    public UpdateTicketFacesJob(
            final PlainHttpJob.Factory plainHttpJobFactory,
            final String hostname,
            final String brandId,
            final TicketFaceMetadataStore ticketFaceMetadataStore,
            final PlatformEncryptedFileStorage platformEncryptedFileStorage,
            final ApiEntitlements apiEntitlements,
            final CurrentTimeProvider currentTimeProvider,
            final CommonHeadersProvider commonHeadersProvider,
            final boolean encryptionEnabled) {
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.hostname = hostname;
        this.brandId = brandId;
        this.ticketFaceMetadataStore = ticketFaceMetadataStore;
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.apiEntitlements = apiEntitlements;
        this.currentTimeProvider = currentTimeProvider;
        this.commonHeadersProvider = commonHeadersProvider;
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * Puts the underlying failure inside a BrandDataError coded CODE_FAILED_UPDATING_TICKET_FACES,
     * so callers see one code whichever step failed; the success value is always null.
     */
    private JobResult<Void> notifyError(final Error cause) {
        final BrandDataError error = new BrandDataError(BrandDataError.CODE_FAILED_UPDATING_TICKET_FACES, cause);
        return new JobResult<>(null, error);
    }

    public JobResult<Void> updateTicketFaces() {
        // Without the universal ticket entitlement, nothing is fetched or written and the job
        // reports success, with both parts of the result null.
        if (!apiEntitlements.hasUniversalTicket()) {
            return new JobResult<>(null, null);
        }

        final JobResult<TicketFaceMetadata> getTicketFaceMetadataResult = ticketFaceMetadataStore.getTicketFaceMetadata();
        final long now = currentTimeProvider.provide();

        String lastModified = null;
        long lastChecked = 0;

        // If the metadata cannot be read, lastModified stays null and lastChecked stays 0, so the
        // request below is made without If-Modified-Since, as on a first run.
        if (!getTicketFaceMetadataResult.hasFailed()) {
            lastModified = getTicketFaceMetadataResult.getSuccess().getLastModified();
            lastChecked = getTicketFaceMetadataResult.getSuccess().getLastChecked();
        }

        // 24 * 60 * 60 * 1000 = 86,400,000, which is one day if now is in milliseconds; the L
        // suffix keeps the product in long arithmetic.
        final long TWENTY_FOUR_HOURS = 24 * 60 * 60 * 1000L;

        // Example with now = 90,000,000: the threshold is 90,000,000 - 86,400,000 = 3,600,000. A
        // lastChecked of 1,000 is below it, so a fetch happens; a lastChecked of 10,000,000 is
        // not, so the method returns success and changes nothing.
        if (lastChecked < now - TWENTY_FOUR_HOURS) {
            final JobResult<Map<String, String>> commonHeadersResult = commonHeadersProvider.provide();
            if (commonHeadersResult.hasFailed()) {
                return notifyError(commonHeadersResult.getFailure());
            }
            final Map<String, String> httpHeaders = commonHeadersResult.getSuccess();
            httpHeaders.put("Content-Type", "application/zip");
            // If-Modified-Since is sent only when a Last-Modified value was stored earlier, which
            // lets the server answer 304 when the zip has not changed.
            if (lastModified != null) {
                httpHeaders.put("If-Modified-Since", lastModified);
            }

            final String scheme = encryptionEnabled ? "https" : "http";

            final String ticketFaceZipUrl = new StringBuilder(scheme)
                    .append("://")
                    .append(hostname)
                    .append("/edge/universal-tickets/")
                    .append(brandId)
                    .append(".zip")
                    .toString();

            final JobResult<HttpResponse> getTicketFacesResult = plainHttpJobFactory.create(
                    ticketFaceZipUrl, HttpMethod.GET, httpHeaders, Collections.emptyMap(), new byte[0]).execute();

            // A failure returned by the HTTP job stops the method before anything is stored, so
            // lastChecked is not advanced and the next run tries again.
            if (getTicketFacesResult.hasFailed()) {
                return notifyError(getTicketFacesResult.getFailure());
            }

            // A 304 keeps the existing zip and the old lastModified and only moves lastChecked to
            // now, which suppresses further requests for another 24 hours.
            if (getTicketFacesResult.getSuccess().getStatusCode() == 304) {
                // Server data is the same as local data
                final TicketFaceMetadata ticketFaceMetadata = new TicketFaceMetadata(lastModified, now);
                final JobResult<Void> saveTicketFaceMetadataResult = ticketFaceMetadataStore.saveTicketFaceMetadata(ticketFaceMetadata);
                if (saveTicketFaceMetadataResult.hasFailed()) {
                    return notifyError(saveTicketFaceMetadataResult.getFailure());
                }
            } else {
                // Server data is different or there is no local data
                final Result<Void> saveTicketFaceZipFileResult = platformEncryptedFileStorage.saveFileContents(
                        Folder.getBrandDataFolderName(),
                        BrandDataFileNames.getTicketFaceZipFileName(),
                        getTicketFacesResult.getSuccess().getResponseBody());

                // Every successful response other than 304 is treated as new data, and its body
                // replaces the stored zip. The zip is written before the metadata, so a failed
                // write leaves lastChecked unchanged.
                if (saveTicketFaceZipFileResult.hasFailed()) {
                    return notifyError(saveTicketFaceZipFileResult.getFailure());
                }

                // The header is looked up by the exact key "Last-Modified". When it is absent, the
                // previously stored value, which may be null, is carried forward.
                final String responseHeaderLastModified = getTicketFacesResult.getSuccess().getResponseHeaders().containsKey("Last-Modified")
                        ? getTicketFacesResult.getSuccess().getResponseHeaders().get("Last-Modified")
                        : lastModified;

                // Recording now as lastChecked starts a new 24-hour window. If this save fails,
                // the zip has already been replaced but the old metadata remains, so the next run
                // requests the zip again.
                final TicketFaceMetadata ticketFaceMetadata = new TicketFaceMetadata(responseHeaderLastModified, now);
                final JobResult<Void> saveTicketFaceMetadataResult = ticketFaceMetadataStore.saveTicketFaceMetadata(ticketFaceMetadata);
                if (saveTicketFaceMetadataResult.hasFailed()) {
                    return notifyError(saveTicketFaceMetadataResult.getFailure());
                }
            }
        }

        return new JobResult<>(null, null);
    }
}
