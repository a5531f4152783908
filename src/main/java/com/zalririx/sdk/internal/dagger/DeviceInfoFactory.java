/*
 * Supplies PowerMonitor instances to Dagger by resolving a Context and a SyncService and
 * forwarding them to the ServicesModule's provideDeviceInfo. The forwarding goes through a static
 * helper that get() also calls. The factory is bound to ServicesModule, not ServiceModule, so it
 * must be created with an instance of that module type.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.device.PowerMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<PowerMonitor> {
    private final ServicesModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SyncService> serviceProvider;

    public DeviceInfoFactory(ServicesModule module, Provider<Context> contextProvider,
                             Provider<SyncService> serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PowerMonitor get() {
        // Each call re-resolves both providers and asks the module for a new PowerMonitor; the
        // factory caches nothing.
        return provideDeviceInfo(module, contextProvider.get(), serviceProvider.get());
    }

    public static DeviceInfoFactory create(ServicesModule module,
                                           Provider<Context> contextProvider,
                                           Provider<SyncService> serviceProvider) {
        return new DeviceInfoFactory(module, contextProvider, serviceProvider);
    }

    /**
     * Takes resolved values. The null check after the module call throws if provideDeviceInfo
     * returns null.
     */
    public static PowerMonitor provideDeviceInfo(ServicesModule instance,
                                  Context contextProvider,
                                  SyncService serviceProvider) {
        PowerMonitor monitor = instance.provideDeviceInfo(contextProvider, serviceProvider);
        // The monitor goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(monitor);
        return monitor;
    }
}
