/*
 * Produces a FakePositionProviderFactory by reading a SyncService, SharedPreferences and a Context
 * from three raw providers and handing them to the module. get() does the reads and casts, and the
 * static provideLocationProvider does the module call and the null check. No result is cached
 * between calls.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory;

/**
 * Supplies the FakePositionProviderFactory built by
 * ServicesModule.provideFakePositionProviderFactory.
 */
public final class LocationProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider dependencyProvider;
    private final ServicesModule module;
    private final javax.inject.Provider preferencesProvider;

    /**
     * provider is stored as dependencyProvider and yields the SyncService, provider2 yields the
     * SharedPreferences and provider3 the Context. Here the Context is the last argument, unlike
     * AppUtilsFactory, BeaconScannerFactory and PermissionCheckerFactory, where it comes first.
     */
    public LocationProviderFactory(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.module = serviceModule;
        this.dependencyProvider = provider;
        this.preferencesProvider = provider2;
        this.contextProvider = provider3;
    }

    public static LocationProviderFactory create(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new LocationProviderFactory(serviceModule, provider, provider2, provider3);
    }

    /**
     * The arguments are forwarded in the same order: syncService, sharedPreferences, context. The
     * result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static FakePositionProviderFactory provideLocationProvider(ServicesModule serviceModule, SyncService syncService, SharedPreferences sharedPreferences, Context context) {
        FakePositionProviderFactory fakePositionProviderFactory = serviceModule.provideFakePositionProviderFactory(syncService, sharedPreferences, context);
        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(fakePositionProviderFactory);
        return fakePositionProviderFactory;
    }

    @Override
    public FakePositionProviderFactory get() {
        return provideLocationProvider(this.module, (SyncService) this.dependencyProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (Context) this.contextProvider.get());
    }
}
