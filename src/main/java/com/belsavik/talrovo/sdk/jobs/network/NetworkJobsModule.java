package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.platform.network.PlatformHttpClient;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the plain HTTP jobs over the platform's HTTP client and the common headers every
 * request carries. Needs the platform module and the environment-info use case before it.
 */
public class NetworkJobsModule implements Module {

    /**
     * These jobs read nothing of the configuration; the locator hands it to each network module
     * alike.
     */
    public NetworkJobsModule(final SdkConfiguration sdkConfiguration) {
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final PlatformHttpClient platformHttpClient = serviceLocator.get(PlatformHttpClient.class);
        serviceLocator.addService(new PlainHttpJob.Factory(platformHttpClient));
        serviceLocator.addService(new AnyStatusHttpJob.Factory(platformHttpClient));
        serviceLocator.addService(new CommonHeadersProvider(
                serviceLocator.get(GetLocalEnvironmentInfoUseCase.class)));
    }
}
