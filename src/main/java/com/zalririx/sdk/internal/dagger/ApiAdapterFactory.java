/*
 * Builds a CommunityAdapter from a Retrofit by delegating to an AdapterModule rather than a
 * ServiceModule. Each get() fetches a value from the provider and calls the module again, with
 * nothing kept between calls.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiAdapterFactory implements Factory {
    private final AdapterModule module;
    /**
     * Must yield a Retrofit, because get() casts the raw result and any other type throws
     * ClassCastException.
     */
    private final Provider retrofitProvider;

    public ApiAdapterFactory(AdapterModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public CommunityAdapter get() {
        return provideCommunityAdapter(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static ApiAdapterFactory create(AdapterModule module, Provider provider) {
        return new ApiAdapterFactory(module, provider);
    }

    /**
     * The method names differ between factory and module: provideCommunityAdapter calls
     * provideAuthorizedAdapter. The result goes through Preconditions.checkNotNullFromProvides.
     */
    public static CommunityAdapter provideCommunityAdapter(AdapterModule module, Retrofit retrofit) {
        CommunityAdapter adapter = module.provideAuthorizedAdapter(retrofit);
        // If the module returns null, a NullPointerException is thrown here instead of the null
        // reaching the injection site.
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
