package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;

/**
 * Sends a payment for a finalised order to the payment server for the brand, with the device's last
 * known location.
 */
public class MakePurchaseJob {
    private final JsonConverter jsonConverter;
    private final FOrcHttpJob fOrcHttpJob;
    private final PlatformGeolocationService platformGeolocationService;
    private final String brandId;

    public MakePurchaseJob(
            final JsonConverter jsonConverter,
            final FOrcHttpJob fOrcHttpJob,
            final PlatformGeolocationService platformGeolocationService,
            final String brandId) {
        this.jsonConverter = jsonConverter;
        this.fOrcHttpJob = fOrcHttpJob;
        this.platformGeolocationService = platformGeolocationService;
        this.brandId = brandId;
    }
}
