/*
 * Keeps fare block data in memory together with the download date it arrived with. It loads the
 * data lazily from local storage and downloads it again from the network once it is more than a
 * day old. getFareBlocksInstantly can trigger only a storage load; refreshFareBlocksIfOld and its
 * async variant are the paths that reach the network. Storage and network results both pass
 * through setCachedDate, which parses the JSON, and then setCachedData, which replaces the cache
 * only with data whose download date is newer. A download date of epoch zero marks the cache as
 * never loaded.
 */
package com.belsavik.talrovo.sdk.jobs.fare_blocks;

import static java.util.concurrent.TimeUnit.DAYS;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.BrandData;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlocks;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.BrandDataFileNames;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.network.brand_data.BrandDataEndpoint;
import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.Date;

import org.json.JSONException;

/** Retrieves the fare block data. */
public class FareBlocksRepository {
    /**
     * One day, 86,400,000 ms; data counts as expired once the current time passes the download
     * date plus this amount.
     */
    static final Long FARE_BLOCKS_DATA_VALIDITY_DURATION_MILLIS = DAYS.toMillis(1);

    private final GetBrandDataFromStorageJob getFareBlocksFromStorageJob;
    private final GetBrandDataFromNetworkJob getFareBlocksFromNetworkJob;
    private final JsonConverter jsonConverter;
    private final CurrentTimeProvider currentTimeProvider;
    private final PlatformJobExecutor jobExecutor;
    private final ErrorLogger errorLogger;

    /**
     * Both fields are volatile so reads need no lock; they are written together only inside the
     * synchronized setCachedData.
     */
    private volatile FareBlocks fareBlocks;
    private volatile Date downloadDate;

    public FareBlocksRepository(
            final GetBrandDataFromStorageJob getFareBlocksFromStorageJob,
            final GetBrandDataFromNetworkJob.Factory getFareBlocksFromNetworkJobFactory,
            final JsonConverter jsonConverter,
            final CurrentTimeProvider currentTimeProvider,
            final PlatformJobExecutor jobExecutor,
            final ErrorLogger errorLogger) {
        this.getFareBlocksFromStorageJob = getFareBlocksFromStorageJob;
        this.jsonConverter = jsonConverter;
        this.currentTimeProvider = currentTimeProvider;
        this.jobExecutor = jobExecutor;
        this.errorLogger = errorLogger;
        // Epoch zero is the never-loaded marker checked by initFareBlocks, and it also makes the
        // data count as expired from the start.
        downloadDate = new Date(0L);

        // Built once per repository and bound to the fare blocks endpoint, the brand data folder
        // and the same fare blocks file name that the storage job reads.
        getFareBlocksFromNetworkJob = getFareBlocksFromNetworkJobFactory.create(
                BrandDataEndpoint.FARE_BLOCKS,
                Folder.getBrandDataFolderName(),
                BrandDataFileNames.getFareBlocksFileName());
    }

    /**
     * A storage failure is passed on unchanged; on success the JSON is parsed and may replace the
     * cache.
     */
    private JobResult<Void> getFareBlocksFromLocalStorage() {
        final JobResult<BrandData> fareBlocksResult =
                getFareBlocksFromStorageJob.getBrandData(
                        BrandDataFileNames.getFareBlocksFileName());
        if (fareBlocksResult.hasFailed()) {
            return new JobResult<>(null, fareBlocksResult.getFailure());
        }

        final BrandData fareBlocksData = fareBlocksResult.getSuccess();
        return setCachedDate(fareBlocksData);
    }

    private JobResult<Void> getFareBlocksFromNetwork() {
        final JobResult<BrandData> fareBlocksFromNetworkResult = getFareBlocksFromNetworkJob.execute();
        if (fareBlocksFromNetworkResult.hasFailed()) {
            return new JobResult<>(null, fareBlocksFromNetworkResult.getFailure());
        }

        final BrandData brandData = fareBlocksFromNetworkResult.getSuccess();
        return setCachedDate(brandData);
    }

    /**
     * Example: data downloaded at 1,000 ms expires only after 86,401,000 ms, because the
     * comparison is strict. With the initial epoch-zero date, any time later than one day counts
     * as expired.
     */
    private boolean hasFareBlocksDataExpired() {
        final long fareBlocksDataDownloadDateMillis = downloadDate.getTime();
        final long fareBlocksDataExpiryDateMillis =
                fareBlocksDataDownloadDateMillis + FARE_BLOCKS_DATA_VALIDITY_DURATION_MILLIS;
        return currentTimeProvider.provide() > fareBlocksDataExpiryDateMillis;
    }

    /**
     * Initialize the repository with fare block data. If not already done, the fare block data will
     * first be loaded from local storage, falling back to the network connection if fallback is
     * specified.
     *
     * @param fallbackToNetworkOnFailingToReadStorage Whether to go to the network on failing to
     *                                                read fare block data from local storage.
     * @return the job result.
     */
    private JobResult<Void> initFareBlocks(final boolean fallbackToNetworkOnFailingToReadStorage) {
        // A zero or negative date means nothing is loaded; once data with a positive date is
        // cached, this storage read is skipped entirely.
        final boolean fareBlocksNotInitialized = !(downloadDate.getTime() > 0L);
        if (fareBlocksNotInitialized) {
            final JobResult<Void> storageAccessResult = getFareBlocksFromLocalStorage();
            if (storageAccessResult.hasFailed()) {
                // Without the fallback flag, a storage failure is wrapped as a storage-load error
                // and the network is never tried.
                if (!fallbackToNetworkOnFailingToReadStorage) {
                    return notifyError(BrandDataError.CODE_FAILED_LOADING_FARE_BLOCKS_FROM_STORAGE,
                            storageAccessResult.getFailure());
                }

                final JobResult<Void> networkAccessResult = getFareBlocksFromNetwork();
                if (networkAccessResult.hasFailed()) {
                    return notifyError(BrandDataError.CODE_FAILED_LOADING_FARE_BLOCKS_FROM_NETWORK,
                            networkAccessResult.getFailure());
                }
            }
        }
        // Success is also returned when data was already loaded and nothing was read.
        return new JobResult<>(null, null);
    }

    private JobResult<Void> notifyError(final Integer errorCode) {
        final BrandDataError brandDataError = new BrandDataError(errorCode);
        return new JobResult<>(null, brandDataError);
    }

    private JobResult<Void> notifyError(final Integer errorCode, final Error error) {
        final BrandDataError brandDataError = new BrandDataError(errorCode, error);
        return new JobResult<>(null, brandDataError);
    }

    /**
     * Errors already in the brand_data domain are returned as they are; any other error is wrapped
     * in a BrandDataError with code 900 and kept as its cause.
     */
    private JobResult<Void> notifyUnexpectedError(final Error error) {
        if (error.getDomain().equals("brand_data")) {
            return new JobResult<>(null, error);
        } else {
            final BrandDataError brandDataError = new BrandDataError(900,
                    "Unexpected error.", error);
            return new JobResult<>(null, brandDataError);
        }
    }

    private void logIfRefreshFailed(final JobResult<Void> result) {
        if (result.hasFailed()) {
            errorLogger.logSDKError(result.getFailure());
        }
    }

    /**
     * Synchronized so the date comparison and the replacement of data and date happen atomically
     * when refreshes overlap. A date that is equal or older is ignored and reported as success. A
     * newer date with null parsed data is reported as an update failure and leaves the cache as it
     * was.
     */
    private synchronized JobResult<Void> setCachedData(final FareBlocks fareBlocks,
            final Date downloadDate) {
        if (downloadDate.getTime() > this.downloadDate.getTime()) {
            if (fareBlocks != null) {
                this.fareBlocks = fareBlocks;
                this.downloadDate = downloadDate;
            } else {
                return notifyError(BrandDataError.CODE_FAILED_UPDATING_FARE_BLOCKS);
            }
        }
        return new JobResult<>(null, null);
    }

    /**
     * Parses the brand data's JSON into FareBlocks and passes it with its download date to
     * setCachedData; a JSONException becomes a JsonError routed through notifyUnexpectedError.
     */
    private JobResult<Void> setCachedDate(final BrandData brandData) {
        final String fareBlocksJson = brandData.getData();
        final Date downloadDate = brandData.getDownloadDate();
        try {
            FareBlocks fareBlocks =
                    jsonConverter.convert(fareBlocksJson, FareBlocks.class);
            return setCachedData(fareBlocks, downloadDate);
        } catch (final JSONException error) {
            return notifyUnexpectedError(
                    new JsonError(error.getMessage()));
        }
    }

    /** Retrieves the currently known fare blocks data if available. */
    public JobResult<FareBlocks> getFareBlocksInstantly() {
        // Never reaches the network: if nothing is cached and storage fails, the caller gets the
        // storage-load error. On success the value is whatever is cached at that moment.
        final JobResult<Void> initResult = initFareBlocks(false);
        if (initResult.hasFailed()) {
            return new JobResult<>(null, initResult.getFailure());
        }

        return new JobResult<>(fareBlocks, null);
    }

    /** Retrieves the new fare blocks data in the background. */
    public void refreshFareBlocksIfOldAsync() {
        // Runs the synchronous refresh on a background thread; a failure is only logged and
        // nothing reaches the caller.
        jobExecutor.execute(
                this::refreshFareBlocksIfOld,
                CallBackOn.BACKGROUND_THREAD,
                this::logIfRefreshFailed
        );
    }

    /** Synchronously refresh the fare blocks. */
    public JobResult<Void> refreshFareBlocksIfOld() {
        final JobResult<Void> initResult = initFareBlocks(false);
        // The network is tried when storage could not supply data or when the cached data is over
        // a day old. A download replaces the cache only if its date is newer, and a network
        // failure goes through notifyUnexpectedError.
        if (initResult.hasFailed() || hasFareBlocksDataExpired()) {
            final JobResult<Void> networkAccessResult = getFareBlocksFromNetwork();
            if (networkAccessResult.hasFailed()) {
                return notifyUnexpectedError(networkAccessResult.getFailure());
            }
        }

        return new JobResult(null, null);
    }
}
