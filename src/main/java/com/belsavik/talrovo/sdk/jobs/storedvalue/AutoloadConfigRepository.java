/*
 * Holds what is needed to get autoload brand data from storage or from the network and to track
 * when it was downloaded. The constructor builds the network job from the factory, binding it to
 * the autoload endpoint, the brand-data folder and the autoload file name.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.BrandDataFileNames;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.talrovo.sdk.jobs.network.brand_data.BrandDataEndpoint;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.Date;

public class AutoloadConfigRepository {

    /**
     * One hour: 60 * 60 = 3,600 in int arithmetic, then * 1000L gives 3,600,000 ms as a long.
     */
    static final Long AUTOLOAD_BRAND_DATA_VALIDITY_DURATION_MILLIS = 60 * 60 * 1000L;

    private final GetBrandDataFromStorageJob getBrandDataFromStorageJob;
    private final GetBrandDataFromNetworkJob getBrandDataFromNetworkJob;
    private final JsonConverter jsonConverter;
    private final CurrentTimeProvider currentTimeProvider;
    /**
     * Volatile, so a new date written by one thread is seen by reads on other threads.
     */
    private volatile Date downloadDate;

    public AutoloadConfigRepository(
            final GetBrandDataFromStorageJob getBrandDataFromStorageJob,
            final GetBrandDataFromNetworkJob.Factory getBrandDataFromNetworkJobFactory,
            final JsonConverter jsonConverter,
            final CurrentTimeProvider currentTimeProvider) {
        this.getBrandDataFromStorageJob = getBrandDataFromStorageJob;
        this.jsonConverter = jsonConverter;
        this.currentTimeProvider = currentTimeProvider;

        // Starts at the epoch, time 0, rather than null, so there is always a date to compare
        // against.
        downloadDate = new Date(0L);

        this.getBrandDataFromNetworkJob = getBrandDataFromNetworkJobFactory.create(
                BrandDataEndpoint.AUTOLOAD,
                Folder.getBrandDataFolderName(),
                BrandDataFileNames.getAutoloadFileName()
        );
    }

}
