/*
 * Builds the single ErrorLogger from the SDK configuration's host, brand, reporting channel,
 * traffic source and encryption flag. It pairs that logger with ApiEntitlements in a
 * LogAppErrorUseCase and registers both with the service locator. The logger is registered without
 * setUp, so it stays inert until setUp is called. ApiEntitlements must already be registered when
 * this module runs.
 */
package com.belsavik.talrovo.sdk.jobs.error_logging;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class ErrorLoggingModule implements Module {
    private final SdkConfiguration sdkConfiguration;

    public ErrorLoggingModule(SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Only constructor configuration is supplied here; setUp collaborators are not wired in
        // this module.
        final ErrorLogger errorLogger = new ErrorLogger(
                sdkConfiguration.getHostname(),
                sdkConfiguration.getBrandId(),
                sdkConfiguration.getReportingChannel(),
                sdkConfiguration.getTrafficSource(),
                sdkConfiguration.isEncryptionEnabled()
        );

        // The use case gets the same logger instance that is registered below, so both share one
        // setup state.
        final LogAppErrorUseCase logAppErrorUseCase = new LogAppErrorUseCase(
                serviceLocator.get(ApiEntitlements.class),
                errorLogger
        );

        serviceLocator.addService(errorLogger);
        serviceLocator.addService(logAppErrorUseCase);
    }
}
