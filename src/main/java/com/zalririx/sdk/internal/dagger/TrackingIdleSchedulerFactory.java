/*
 * Supplies a Scheduler from the module's provideTrackingIdleScheduler, with a WorkManager as its
 * only dependency. WorkSchedulerFactory returns the same Scheduler type from a different module
 * method, so which one a caller gets depends on which factory it is wired to.
 */
package com.zalririx.sdk.internal.dagger;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.scheduling.Scheduler;

public final class TrackingIdleSchedulerFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    private final javax.inject.Provider workManagerProvider;

    public TrackingIdleSchedulerFactory(ServiceModule appModule, javax.inject.Provider provider) {
        this.module = appModule;
        this.workManagerProvider = provider;
    }

    public static TrackingIdleSchedulerFactory create(ServiceModule appModule, javax.inject.Provider provider) {
        return new TrackingIdleSchedulerFactory(appModule, provider);
    }

    /**
     * Needs only a WorkManager. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Scheduler provideScheduler(ServiceModule appModule, WorkManager workManager) {
        Scheduler scheduler = appModule.provideTrackingIdleScheduler(workManager);
        Preconditions.checkNotNullFromProvides(scheduler);
        return scheduler;
    }

    @Override
    public Scheduler get() {
        // Each get() reads the WorkManager provider and calls the module again; nothing is cached
        // here.
        return provideScheduler(this.module, (WorkManager) this.workManagerProvider.get());
    }
}
