/*
 * Holds the eleven collaborators it is built with, each kept in a final field, so the set can't
 * change after construction. StoredValueJobsModule builds one instance and registers it so other
 * code can get it by type. The module fetches nine of the arguments from the service locator,
 * creates the AutoloadConfigRepository itself and reads the brand id from SdkConfiguration.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.PaymentOptionsInternalFactory;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.state.TopUpInfoCache;

public class GetTopUpInfoInternalJob {

    private final PurchaseModes purchaseModes;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final JsonConverter jsonConverter;
    private final PlatformUUIDGenerator platformUUIDGenerator;
    /**
     * The module also asks the locator for TopUpInfoCache when it builds PrepareForTopUpJob,
     * GetExternalTopUpRequestUseCase and GetTopUpInfoInternalByIdJob.
     */
    private final TopUpInfoCache topUpInfoCache;
    private final FOrcHttpJob forcHttpJob;
    private final ApiEntitlements apiEntitlements;
    private final PaymentOptionsInternalFactory paymentOptionsInternalFactory;
    private final PlatformGeolocationService platformGeolocationService;
    /**
     * The module passes this same repository object to UpdateAutoloadUseCase, so within one module
     * setup both classes hold one instance.
     */
    private final AutoloadConfigRepository autoloadConfigRepository;
    /**
     * A string copied from configuration when the module runs; the field is final, so it keeps the
     * value it was given.
     */
    private final String brandId;

    /**
     * Stores every argument as given, with no null checks.
     */
    public GetTopUpInfoInternalJob(
            final PurchaseModes purchaseModes,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final JsonConverter jsonConverter,
            final PlatformUUIDGenerator platformUUIDGenerator,
            final TopUpInfoCache topUpInfoCache,
            final FOrcHttpJob forcHttpJob,
            final ApiEntitlements apiEntitlements,
            final PaymentOptionsInternalFactory paymentOptionsInternalFactory,
            final PlatformGeolocationService platformGeolocationService,
            final AutoloadConfigRepository autoloadConfigRepository,
            final String brandId) {
        this.purchaseModes = purchaseModes;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.jsonConverter = jsonConverter;
        this.platformUUIDGenerator = platformUUIDGenerator;
        this.topUpInfoCache = topUpInfoCache;
        this.forcHttpJob = forcHttpJob;
        this.apiEntitlements = apiEntitlements;
        this.paymentOptionsInternalFactory = paymentOptionsInternalFactory;
        this.platformGeolocationService = platformGeolocationService;
        this.autoloadConfigRepository = autoloadConfigRepository;
        this.brandId = brandId;
    }

}
