/*
 * Creates one InfoLogger from the configuration's hostname, brand id and encryption flag and
 * registers it in the locator. It is registered without collaborators, so it drops messages until
 * setUp is called on it.
 */
package com.belsavik.talrovo.sdk.jobs.info_logging;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class InfoLoggingModule implements com.belsavik.talrovo.sdk.service_locator.Module {
    private final SdkConfiguration sdkConfiguration;

    public InfoLoggingModule(final SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {

        final InfoLogger infoLogger = new InfoLogger(sdkConfiguration.getHostname(), sdkConfiguration.getBrandId(),
                sdkConfiguration.isEncryptionEnabled());

        serviceLocator.addService(infoLogger);
    }
}
