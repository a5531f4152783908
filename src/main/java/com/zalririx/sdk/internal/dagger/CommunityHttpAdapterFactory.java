/*
 * Supplies CommunityPagedAdapter instances to Dagger by passing a Retrofit from its provider into
 * the ServiceModule's provideCommunityHttpAdapter method. It does this through the static
 * provideClientAdapter helper, which get() also uses.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityPagedAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CommunityHttpAdapterFactory implements Factory<CommunityPagedAdapter> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public CommunityHttpAdapterFactory(ServiceModule module,
                                 Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CommunityPagedAdapter get() {
        // Each get() requests a fresh Retrofit from the provider and makes a fresh module call;
        // nothing is cached here.
        return provideClientAdapter(module, retrofitProvider.get());
    }

    public static CommunityHttpAdapterFactory create(ServiceModule module,
                                               Provider<Retrofit> retrofitProvider) {
        return new CommunityHttpAdapterFactory(module, retrofitProvider);
    }

    public static CommunityPagedAdapter provideClientAdapter(ServiceModule instance, Retrofit retrofitProvider) {
        CommunityPagedAdapter adapter = instance.provideCommunityHttpAdapter(retrofitProvider);
        // The adapter goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(adapter);
        // Reached only when the module returned a non-null adapter; a null makes the Dagger check
        // throw a NullPointerException instead.
        return adapter;
    }
}
