/*
 * Registers one data store HTTP job in the service locator, built from the token job, common
 * headers provider and plain HTTP job factory already registered there, plus the configured
 * hostname and brand id.
 */
package com.belsavik.talrovo.sdk.jobs.network.datastore;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the HTTP job to the brand's data store, which authorises with a service token. Needs
 * the token jobs before it.
 */
public class DataStoreHttpJobsModule implements Module {

    private final SdkConfiguration sdkConfiguration;

    public DataStoreHttpJobsModule(final SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Each collaborator is fetched from the locator when this method runs, so the job receives
        // whatever instances are registered at that point.
        serviceLocator.addService(new DataStoreHttpJob(
                serviceLocator.get(GetTokenJob.class),
                serviceLocator.get(CommonHeadersProvider.class),
                serviceLocator.get(PlainHttpJob.Factory.class),
                sdkConfiguration.getHostname(),
                sdkConfiguration.getBrandId()));
    }
}
