/*
 * Supplies a GeoSearchAdapter by feeding a Retrofit from its provider into the AdapterModule's
 * provideServiceAdapter. Its output type matches the adapter input of StationServiceFactory, so an
 * instance can serve as that factory's second provider.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.GeoSearchAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class GeoSearchAdapterFactory implements Factory {
    private final AdapterModule module;
    /**
     * get() casts this provider's value to Retrofit, and any other type throws ClassCastException.
     */
    private final Provider retrofitProvider;

    public GeoSearchAdapterFactory(AdapterModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public GeoSearchAdapter get() {
        return provideAdapter(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static GeoSearchAdapterFactory create(AdapterModule module, Provider provider) {
        return new GeoSearchAdapterFactory(module, provider);
    }

    /**
     * Delegates to provideServiceAdapter, whose name differs from the returned type, and passes
     * the result through Preconditions.checkNotNullFromProvides.
     */
    public static GeoSearchAdapter provideAdapter(AdapterModule module, Retrofit retrofit) {
        GeoSearchAdapter adapter = module.provideServiceAdapter(retrofit);
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
