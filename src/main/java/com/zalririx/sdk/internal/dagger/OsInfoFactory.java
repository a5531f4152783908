/*
 * Supplies an AndroidManager from ServicesModule.provideOsInfo, given a Context read from a
 * provider. get() casts the provider value to Context and delegates to the static provideOsInfo,
 * which returns the module's result once it has passed the null check.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

public final class OsInfoFactory implements dagger.internal.Factory {
    private final ServicesModule module;
    private final javax.inject.Provider contextProvider;

    public OsInfoFactory(ServicesModule module, javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public com.zalririx.sdk.internal.os.AndroidManager get() {
        // Each call reads the context provider again; nothing from an earlier call is kept.
        return provideOsInfo(module, (Context) contextProvider.get());
    }

    public static OsInfoFactory create(ServicesModule module, javax.inject.Provider contextProvider) {
        return new OsInfoFactory(module, contextProvider);
    }

    public static com.zalririx.sdk.internal.os.AndroidManager provideOsInfo(ServicesModule servicesModule, Context context) {
        com.zalririx.sdk.internal.os.AndroidManager androidManager = servicesModule.provideOsInfo(context);
        // The built manager passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(androidManager);
        return androidManager;
    }
}
