/*
 * Registers a time provider, a timestamp converter and a directory path in a service locator,
 * taking each from an abstract getter that a subclass implements. The getters receive no locator,
 * so these values cannot be built from other registered services.
 */
package com.belsavik.talrovo.sdk.platform;

import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.platform.time.TimestampConverter;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * First module of the platform assembly.
 *
 * Provides the following services:
 * - {@link CurrentTimeProvider}
 * - {@link TimestampConverter}
 * - String tagged "pathToTalrovoDirectory"
 */
public abstract class PlatformModule1
        implements Module {

    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        CurrentTimeProvider currentTimeProvider = getCurrentTimeProvider();

        // Each getter is called only once, so both registrations below point to one shared
        // instance, reachable by its interface or through the one-argument overload.
        serviceLocator.addService(currentTimeProvider, CurrentTimeProvider.class);
        serviceLocator.addService(currentTimeProvider);

        TimestampConverter timestampConverter = getTimestampConverter();

        serviceLocator.addService(timestampConverter, TimestampConverter.class);
        serviceLocator.addService(timestampConverter);

        // Stored under a tag, so a lookup must give both String.class and this exact tag to find
        // the path.
        serviceLocator.addService(getPathToTalrovoDirectory(), String.class, "pathToTalrovoDirectory");
    }

    public abstract CurrentTimeProvider getCurrentTimeProvider();

    public abstract String getPathToTalrovoDirectory();

    public abstract TimestampConverter getTimestampConverter();
}
