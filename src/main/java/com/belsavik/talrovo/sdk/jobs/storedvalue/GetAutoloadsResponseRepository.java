/*
 * Holds the autoloads HTTP jobs, a time source and an externally supplied response cache. It also
 * defines how long fetched autoload data counts as valid.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.network.aeg.AutoloadsHttpJobs;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

/**
 * Retrieves the "GetAutoloadsResponse" from the cache or the network.
 */
public class GetAutoloadsResponseRepository {

    /**
     * 60,000 ms is one minute, compared with one hour for autoload brand data in
     * AutoloadConfigRepository.
     */
    static final Long AUTOLOAD_DATA_VALIDITY_DURATION_MILLIS = 60000L;

    private final AutoloadsHttpJobs autoloadsHttpJobs;
    private final CurrentTimeProvider currentTimeProvider;
    /**
     * The cache arrives from outside, so every holder of the same cache object sees the same
     * stored state.
     */
    private final GetAutoloadsResponseCache getAutoloadsResponseCache;

    public GetAutoloadsResponseRepository(
            final AutoloadsHttpJobs autoloadsHttpJobs,
            final CurrentTimeProvider currentTimeProvider,
            final GetAutoloadsResponseCache getAutoloadsResponseCache) {
        this.autoloadsHttpJobs = autoloadsHttpJobs;
        this.currentTimeProvider = currentTimeProvider;
        this.getAutoloadsResponseCache = getAutoloadsResponseCache;
    }
}
