package com.belsavik.talrovo.sdk.jobs.config;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.Collections;
import java.util.List;

/**
 * Registers the SDK configuration and what is read from it.
 */
public class ConfigModule implements Module {

    private final SdkConfiguration config;

    public ConfigModule(final SdkConfiguration config) {
        this.config = config;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(config, SdkConfiguration.class);
        serviceLocator.addService(config.getApiEntitlements(), ApiEntitlements.class);
        serviceLocator.addService(config.getPurchaseModes(), PurchaseModes.class);
        serviceLocator.addService(new PrependBrandFunction(config.getBrandId()), PrependBrandFunction.class);
        // The features that tickets and products may require (their "requiresFeature"), which
        // TicketJobsModule and PurchaseJobsModule filter by. This SDK names none, so whatever
        // requires a feature is left out and everything else is kept.
        serviceLocator.addService(Collections.emptyList(), List.class, "supportedFeatureList");
    }
}
