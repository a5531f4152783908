/*
 * Runs one pass of background refresh steps in a fixed order: stations, ticket sync when needed,
 * the ticket-face download and then the unzip, the barcode token when account-based ticketing is
 * enabled, and a location request. A failure in one step is collected and does not stop the later
 * steps. After saved errors are uploaded, any new errors are filtered and logged, and the job
 * fails with a RefreshError whose cause is the first collected error.
 */
package com.belsavik.talrovo.sdk.jobs.common.refresh;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.abt.AccountBasedTicketingError;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.error.common.RefreshError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.UnzipTicketFacesJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.UpdateTicketFacesJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.wallet.ShouldSyncJob;
import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;

import java.util.ArrayList;
import java.util.List;

public class RefreshSavedDataJob {

    private final StationsRepository stationsRepository;
    private final SyncTicketsJobExecutor syncTicketsJobExecutor;
    private final UpdateTicketFacesJob updateTicketFacesJob;
    private final UnzipTicketFacesJob unzipTicketFacesJob;
    private final ShouldSyncJob shouldSyncJob;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final UpdateBarcodeTokenUseCase updateBarcodeTokenUseCase;
    private final PlatformGeolocationService platformGeolocationService;
    private final ApiEntitlements apiEntitlements;
    private final ErrorLogger errorLogger;

    public RefreshSavedDataJob(final StationsRepository stationsRepository,
                               final SyncTicketsJobExecutor syncTicketsJobExecutor,
                               final UpdateTicketFacesJob updateTicketFacesJob,
                               final UnzipTicketFacesJob unzipTicketFacesJob,
                               final ShouldSyncJob shouldSyncJob,
                               final ExceptionToErrorConverter exceptionToErrorConverter,
                               final UpdateBarcodeTokenUseCase updateBarcodeTokenUseCase,
                               final PlatformGeolocationService platformGeolocationService,
                               final ApiEntitlements apiEntitlements,
                               final ErrorLogger errorLogger) {
        this.stationsRepository = stationsRepository;
        this.syncTicketsJobExecutor = syncTicketsJobExecutor;
        this.updateTicketFacesJob = updateTicketFacesJob;
        this.unzipTicketFacesJob = unzipTicketFacesJob;
        this.shouldSyncJob = shouldSyncJob;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.updateBarcodeTokenUseCase = updateBarcodeTokenUseCase;
        this.platformGeolocationService = platformGeolocationService;
        this.apiEntitlements = apiEntitlements;
        this.errorLogger = errorLogger;
    }

    /**
     * Keeps the input order. Only the list passed to the error logger is filtered; the returned
     * error still uses the unfiltered list.
     */
    private List<Error> filterOutUninterestingErrors(final List<Error> errors) {
        final ArrayList<Error> filteredErrors = new ArrayList<>();
        for (final Error error: errors) {
            if (isInterestingError(error)) {
                filteredErrors.add(error);
            }
        }
        return filteredErrors;
    }

    /**
     * The two brand-data checks require both codes inside the same error chain, so an unzip
     * failure or a fare-block load failure with a different cause is still logged.
     */
    private boolean isInterestingError(final Error error) {
        // User-specific errors are not interesting to log.
        if (error.containsError("abt", AccountBasedTicketingError.CODE_USER_NOT_LOGGED_IN)) {
            return false;
        }
        // Unzip failures caused by a missing ticket faces zip are not interesting to log.
        if (error.containsError("brand_data", BrandDataError.CODE_FAILED_UNZIPPING_TICKET_FACES)
                && error.containsError("brand_data", BrandDataError.CODE_TICKET_FACES_ZIP_NOT_FOUND)) {
            return false;
        }
        // Fare block loading failures caused by missing stored data are not interesting to log.
        if (error.containsError("brand_data", BrandDataError.CODE_FAILED_LOADING_FARE_BLOCKS_FROM_STORAGE)
                && error.containsError("brand_data", BrandDataError.CODE_DATA_DOES_NOT_EXIST_IN_FILE_STORAGE)) {
            return false;
        }
        return true;
    }
    public JobResult<Void> execute() {
        final ArrayList<Error> errors = new ArrayList<>();

        // Update Stations
        final JobResult<Void> refreshStationsResult = stationsRepository.refreshStationsIfOld();
        if (refreshStationsResult.hasFailed()) {
            errors.add(refreshStationsResult.getFailure());
        }

        // If shouldSync throws ConvertedErrorException, the converted error is recorded and
        // shouldSync stays false, so the ticket sync is skipped for this run.
        boolean shouldSync = false;
        try {
            shouldSync = shouldSyncJob.shouldSync();
        } catch (ConvertedErrorException error) {
            errors.add(exceptionToErrorConverter.convertExceptionToError(error));
        }

        // Sync Tickets only when needed.
        if (shouldSync) {
            final JobResult<WalletStatus> syncTicketsValidResult = syncTicketsJobExecutor.execute();
            if (syncTicketsValidResult.hasFailed()) {
                errors.add(syncTicketsValidResult.getFailure());
            }
        }

        // Update Ticket Faces
        final JobResult<Void> updateTicketFacesResult = updateTicketFacesJob.updateTicketFaces();
        // The ticket-face update runs before the unzip. The unzip still runs when the update
        // fails, so a zip saved on an earlier run is still unpacked.
        if (updateTicketFacesResult.hasFailed()) {
            errors.add(updateTicketFacesResult.getFailure());
        }

        // Unzip Ticket Faces
        final JobResult<Void> unzipTicketFacesResult = unzipTicketFacesJob.unzipTicketFaces();
        if (unzipTicketFacesResult.hasFailed()) {
            errors.add(unzipTicketFacesResult.getFailure());
        }

        // The barcode token is only checked when account-based ticketing is enabled.
        if (apiEntitlements.hasAccountBasedTicketing()) {
            // Check to see if the Barcode token needs to be updated
            final JobResult<Void> updateBarcodeTokenResult = updateBarcodeTokenUseCase.updateBarcodeToken();
            if (updateBarcodeTokenResult.hasFailed()) {
                errors.add(updateBarcodeTokenResult.getFailure());
            }
        }

        // Request Location Update
        platformGeolocationService.requestLocationUpdate();

        // Previously saved errors are uploaded on every run, whether or not this run failed, and
        // before this run's errors are logged.
        errorLogger.uploadSavedErrors();

        // Return
        if (errors.isEmpty()) {
            return new JobResult<>(null, null);
        }

        // Errors that are filtered out are not logged, but they still make the job fail below.
        errorLogger.logSDKErrors(filterOutUninterestingErrors(errors));

        // Code 900 is used whatever went wrong; only errors.get(0), the first failing step in the
        // order above, becomes the cause, and later errors reach only the logger.
        final RefreshError error = new RefreshError(900, "Unexpected error.", errors.get(0));
        return new JobResult<>(null, error);
    }
}
