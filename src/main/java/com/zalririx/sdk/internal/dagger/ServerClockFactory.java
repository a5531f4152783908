/*
 * Supplies SyncService instances to Dagger by resolving an AppSettingsAdapter and handing it to
 * the ServiceModule through the static provideApiService. The class caches nothing, so each get()
 * resolves the adapter again and calls the module again.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter;
import com.zalririx.sdk.internal.services.SyncService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerClockFactory implements Factory<SyncService> {
    private final ServiceModule module;

    private final Provider<AppSettingsAdapter> adapterProvider;

    public ServerClockFactory(ServiceModule module,
                              Provider<AppSettingsAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public SyncService get() {
        // The adapter is resolved before the module call, so a failure while building it surfaces
        // here rather than inside the module.
        return provideApiService(module, adapterProvider.get());
    }

    public static ServerClockFactory create(ServiceModule module,
                                            Provider<AppSettingsAdapter> adapterProvider) {
        return new ServerClockFactory(module, adapterProvider);
    }

    /**
     * The SyncService comes from the module method provideServerClock.
     */
    public static SyncService provideApiService(ServiceModule instance,
                                 AppSettingsAdapter adapterProvider) {
        SyncService service = instance.provideServerClock(adapterProvider);
        // The service goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(service);
        // The module's result is returned as is, without wrapping.
        return service;
    }
}
