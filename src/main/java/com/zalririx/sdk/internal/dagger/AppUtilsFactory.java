/*
 * Supplies a LatestDataSource by passing a Context from its one provider to the module's
 * provideContextStore, with no other dependencies.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.utils.LatestDataSource;

public final class AppUtilsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final ServiceModule module;

    public AppUtilsFactory(ServiceModule appModule, javax.inject.Provider provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static AppUtilsFactory create(ServiceModule appModule, javax.inject.Provider provider) {
        return new AppUtilsFactory(appModule, provider);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides before it is returned. A new call into the module happens on
     * each use.
     */
    public static LatestDataSource provideAppUtils(ServiceModule appModule, Context context) {
        LatestDataSource latestDataSource = appModule.provideContextStore(context);
        Preconditions.checkNotNullFromProvides(latestDataSource);
        return latestDataSource;
    }

    @Override
    public LatestDataSource get() {
        // The Context is read from the provider on every get(), so the module receives whatever
        // Context that provider yields at that moment. A provider bound to another type fails the
        // cast here.
        return provideAppUtils(this.module, (Context) this.contextProvider.get());
    }
}
