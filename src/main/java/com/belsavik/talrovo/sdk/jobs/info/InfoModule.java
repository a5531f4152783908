package com.belsavik.talrovo.sdk.jobs.info;

import com.belsavik.talrovo.sdk.helpers.CurrentCalendarProvider;
import com.belsavik.talrovo.sdk.helpers.CurrentDateProvider;
import com.belsavik.talrovo.sdk.helpers.LocaleProvider;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.platform.info.PlatformInfo;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the use case that gathers the local environment info the loggers send. Needs the
 * helpers, the platform info and the app ID job registered before it.
 */
public class InfoModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(new GetLocalEnvironmentInfoUseCase(
                serviceLocator.get(CurrentCalendarProvider.class),
                serviceLocator.get(GetAppIdJob.class),
                serviceLocator.get(LocaleProvider.class),
                serviceLocator.get(PlatformInfo.class),
                serviceLocator.get(CurrentDateProvider.class)
        ));
    }
}
