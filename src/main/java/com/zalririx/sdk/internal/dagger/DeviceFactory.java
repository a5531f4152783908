/*
 * Feeds a SyncService, a CoroutineScope and a Kotlin Function1 from three raw providers into the
 * module. It returns the monitor the module builds, checked for null. Nothing is stored beyond the
 * module and the providers, so each get() makes a new module call.
 */
package com.zalririx.sdk.internal.dagger;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the LifeCycleDeviceMonitor built by ServicesModule.provideDeviceStateMonitor.
 */
public final class DeviceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider functionProvider;
    private final ServicesModule module;
    private final javax.inject.Provider serviceProvider;

    /**
     * Order matters: provider is the SyncService, provider2 the CoroutineScope and provider3 the
     * Function1, matching the casts in get().
     */
    public DeviceFactory(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.module = serviceModule;
        this.serviceProvider = provider;
        this.dispatcherProvider = provider2;
        this.functionProvider = provider3;
    }

    public static DeviceFactory create(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new DeviceFactory(serviceModule, provider, provider2, provider3);
    }

    /**
     * The function is forwarded unchanged. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static LifeCycleDeviceMonitor provideDevice(ServicesModule serviceModule, SyncService syncService, CoroutineScope coroutineDispatcher, Function1 function1) {
        LifeCycleDeviceMonitor lifeCycleDeviceMonitor = serviceModule.provideDeviceStateMonitor(syncService, coroutineDispatcher, function1);
        Preconditions.checkNotNullFromProvides(lifeCycleDeviceMonitor);
        return lifeCycleDeviceMonitor;
    }

    @Override
    public LifeCycleDeviceMonitor get() {
        // Function1 is cast as a raw type, so only its interface is checked here. A mismatch in
        // its parameter or return types is not caught by this cast.
        return provideDevice(this.module, (SyncService) this.serviceProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (Function1) this.functionProvider.get());
    }
}
