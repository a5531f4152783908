package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.clock.ClockMonitor;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for ClockMonitor. It keeps no instance, so repeated get() calls each reach the
 * module.
 */
public final class ClockServiceFactory implements ProvisionFactory<ClockMonitor> {
    private final ServiceModule module;

    private final ValueProvider<Context> contextProvider;

    private final ValueProvider<SyncService> serviceProvider;

    public ClockServiceFactory(ServiceModule module, ValueProvider<Context> contextProvider,
                               ValueProvider<SyncService> serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ClockMonitor get() {
        // The Context is resolved first, then the SyncService, following argument order.
        return provideClock(module, contextProvider.get(), serviceProvider.get());
    }

    public static ClockServiceFactory create(ServiceModule module,
                                             ValueProvider<Context> contextProvider,
                                             ValueProvider<SyncService> serviceProvider) {
        return new ClockServiceFactory(module, contextProvider, serviceProvider);
    }

    /**
     * Static path that delegates to provideClockInfoMonitor with the given Context and
     * SyncService.
     */
    public static ClockMonitor provideClock(ServiceModule instance,
                                 Context contextProvider,
                                 SyncService serviceProvider) {
        ClockMonitor monitor = instance.provideClockInfoMonitor(contextProvider, serviceProvider);
        // The monitor goes through a0_2.i before it is returned.
        a0_2.i(monitor);
        return monitor;
    }
}
