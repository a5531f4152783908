/*
 * Supplies a Scheduler made by ServiceModule.provideLocationOutdatedTicker from an androidx
 * WorkManager. get() reads the single provider, casts its value to WorkManager and calls the
 * static provideScheduler, which returns the module's result after its null check. create wraps
 * the constructor.
 */
package com.zalririx.sdk.internal.dagger;

import androidx.work.WorkManager;

public final class LocationOutdatedTickerFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    private final javax.inject.Provider workManagerProvider;

    public LocationOutdatedTickerFactory(ServiceModule module, javax.inject.Provider workManagerProvider) {
        this.module = module;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.scheduling.Scheduler get() {
        // A provider value that is not a WorkManager throws ClassCastException here, before the
        // module is reached.
        return provideScheduler(module, (WorkManager) workManagerProvider.get());
    }

    public static LocationOutdatedTickerFactory create(ServiceModule module, javax.inject.Provider workManagerProvider) {
        return new LocationOutdatedTickerFactory(module, workManagerProvider);
    }

    public static com.zalririx.sdk.internal.services.scheduling.Scheduler provideScheduler(ServiceModule serviceModule, WorkManager workManager) {
        com.zalririx.sdk.internal.services.scheduling.Scheduler scheduler = serviceModule.provideLocationOutdatedTicker(workManager);
        // The scheduler passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
        return scheduler;
    }
}
