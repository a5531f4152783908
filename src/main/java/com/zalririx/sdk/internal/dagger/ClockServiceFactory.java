/*
 * Supplies ClockMonitor instances to Dagger. get() resolves a Context and a SyncService from its
 * two providers and hands them, with the stored ServiceModule, to the static provideClock. That
 * method delegates to the module's provideClockInfoMonitor. The factory keeps no result, so every
 * get() repeats the whole chain.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.clock.ClockMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockServiceFactory implements Factory<ClockMonitor> {
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SyncService> serviceProvider;

    public ClockServiceFactory(ServiceModule module, Provider<Context> contextProvider,
                               Provider<SyncService> serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ClockMonitor get() {
        // Both providers are asked on each call, Context first, since Java evaluates arguments
        // left to right.
        return provideClock(module, contextProvider.get(), serviceProvider.get());
    }

    public static ClockServiceFactory create(ServiceModule module,
                                             Provider<Context> contextProvider,
                                             Provider<SyncService> serviceProvider) {
        return new ClockServiceFactory(module, contextProvider, serviceProvider);
    }

    /**
     * Callers that already hold the values can use this directly. Despite their names, the last
     * two parameters are resolved objects, not providers.
     */
    public static ClockMonitor provideClock(ServiceModule instance,
                                 Context contextProvider,
                                 SyncService serviceProvider) {
        ClockMonitor monitor = instance.provideClockInfoMonitor(contextProvider, serviceProvider);
        // The monitor goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(monitor);
        return monitor;
    }
}
