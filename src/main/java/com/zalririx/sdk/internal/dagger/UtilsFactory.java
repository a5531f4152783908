/*
 * Supplies a RemoteRequester made by StorageModule.provideContextUtils from a Context. get() reads
 * the single provider, casts its value to Context and calls the static provideUtils, which returns
 * the module's result after the null check. create wraps the constructor.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

public final class UtilsFactory implements dagger.internal.Factory {
    private final StorageModule module;
    private final javax.inject.Provider contextProvider;

    public UtilsFactory(StorageModule module, javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public com.zalririx.sdk.internal.utils.RemoteRequester get() {
        // The context is fetched anew on every call, and nothing is kept between calls.
        return provideUtils(module, (Context) contextProvider.get());
    }

    public static UtilsFactory create(StorageModule module, javax.inject.Provider contextProvider) {
        return new UtilsFactory(module, contextProvider);
    }

    public static com.zalririx.sdk.internal.utils.RemoteRequester provideUtils(StorageModule storageModule, Context context) {
        com.zalririx.sdk.internal.utils.RemoteRequester remoteRequester = storageModule.provideContextUtils(context);
        // The built requester passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(remoteRequester);
        return remoteRequester;
    }
}
