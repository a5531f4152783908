/*
 * Holds the geolocation service, JSON converter, FOrcHttpJob and brand id, each fixed at
 * construction. The module shares one instance between both completion use cases and also
 * registers it.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;

public class PerformTopUpJob {

    private final PlatformGeolocationService platformGeolocationService;
    private final JsonConverter jsonConverter;
    private final FOrcHttpJob fOrcHttpJob;
    /**
     * Read from SdkConfiguration once, when the module runs.
     */
    private final String brandId;

    public PerformTopUpJob(
            final PlatformGeolocationService platformGeolocationService,
            final JsonConverter jsonConverter,
            final FOrcHttpJob fOrcHttpJob,
            final String brandId) {
        this.platformGeolocationService = platformGeolocationService;
        this.jsonConverter = jsonConverter;
        this.fOrcHttpJob = fOrcHttpJob;
        this.brandId = brandId;
    }

}
