/*
 * Supplies a Scheduler from the module's provideBeOutTicker, built from a WorkManager and a
 * BeOutController. get() reads both raw providers, casts them and passes them to the static
 * provideWorkScheduler, which rejects a null result. It returns the same Scheduler type as
 * TrackingIdleSchedulerFactory, but through another module method.
 */
package com.zalririx.sdk.internal.dagger;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.beout.BeOutController;
import com.zalririx.sdk.internal.services.scheduling.Scheduler;

public final class WorkSchedulerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventProvider;
    private final ServiceModule module;
    private final javax.inject.Provider workManagerProvider;

    /**
     * provider must yield the WorkManager and provider2 the BeOutController, which is stored as
     * eventProvider.
     */
    public WorkSchedulerFactory(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.module = appModule;
        this.workManagerProvider = provider;
        this.eventProvider = provider2;
    }

    public static WorkSchedulerFactory create(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new WorkSchedulerFactory(appModule, provider, provider2);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Scheduler provideWorkScheduler(ServiceModule appModule, WorkManager workManager, BeOutController beOutController) {
        Scheduler scheduler = appModule.provideBeOutTicker(workManager, beOutController);
        Preconditions.checkNotNullFromProvides(scheduler);
        return scheduler;
    }

    @Override
    public Scheduler get() {
        // Both providers are read again on every call, in argument order.
        return provideWorkScheduler(this.module, (WorkManager) this.workManagerProvider.get(), (BeOutController) this.eventProvider.get());
    }
}
