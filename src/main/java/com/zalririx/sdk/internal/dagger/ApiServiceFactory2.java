package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter;
import com.zalririx.sdk.internal.services.SyncService;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for SyncService. Several other factories here take a SyncService provider, so
 * this binding feeds them.
 */
public final class ApiServiceFactory2 implements ProvisionFactory<SyncService> {
    private final ServiceModule module;

    private final ValueProvider<AppSettingsAdapter> adapterProvider;

    public ApiServiceFactory2(ServiceModule module,
                              ValueProvider<AppSettingsAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public SyncService get() {
        // A new AppSettingsAdapter is requested from its provider on every call.
        return provideApiService(module, adapterProvider.get());
    }

    public static ApiServiceFactory2 create(ServiceModule module,
                                            ValueProvider<AppSettingsAdapter> adapterProvider) {
        return new ApiServiceFactory2(module, adapterProvider);
    }

    /**
     * The SyncService comes from the module method provideBluetoothPermissionChecker.
     */
    public static SyncService provideApiService(ServiceModule instance,
                                 AppSettingsAdapter adapterProvider) {
        SyncService service = instance.provideBluetoothPermissionChecker(adapterProvider);
        // The service goes through a0_2.i before it is returned.
        a0_2.i(service);
        return service;
    }
}
