package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.device.PowerMonitor;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for PowerMonitor. Unlike several siblings, it takes a ServicesModule, not a
 * ServiceModule.
 */
public final class DeviceInfoFactory implements ProvisionFactory<PowerMonitor> {
    private final ServicesModule module;

    private final ValueProvider<Context> contextProvider;

    private final ValueProvider<SyncService> serviceProvider;

    public DeviceInfoFactory(ServicesModule module, ValueProvider<Context> contextProvider,
                             ValueProvider<SyncService> serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PowerMonitor get() {
        // The Context is resolved before the SyncService; both are fetched again on each get().
        return provideDeviceInfo(module, contextProvider.get(), serviceProvider.get());
    }

    public static DeviceInfoFactory create(ServicesModule module,
                                           ValueProvider<Context> contextProvider,
                                           ValueProvider<SyncService> serviceProvider) {
        return new DeviceInfoFactory(module, contextProvider, serviceProvider);
    }

    /**
     * Static path taking resolved dependencies. Its result comes from the module's
     * provideDeviceInfo.
     */
    public static PowerMonitor provideDeviceInfo(ServicesModule instance,
                                  Context contextProvider,
                                  SyncService serviceProvider) {
        PowerMonitor monitor = instance.provideDeviceInfo(contextProvider, serviceProvider);
        // The monitor goes through a0_2.i before it is returned.
        a0_2.i(monitor);
        return monitor;
    }
}
