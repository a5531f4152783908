/*
 * Supplies a TariffAdapter by taking a Retrofit from its provider and passing it to the module's
 * provideTariffHttpAdapter. get() and the static method follow one path, so the null check applies
 * to both, and each get() repeats the provider and module calls.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.TariffAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TariffAdapterFactory implements Factory {
    private final ServiceModule module;
    /**
     * get() casts this provider's value to Retrofit and throws ClassCastException for any other
     * type.
     */
    private final Provider retrofitProvider;

    public TariffAdapterFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public TariffAdapter get() {
        return provideTariffAdapter(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static TariffAdapterFactory create(ServiceModule module, Provider provider) {
        return new TariffAdapterFactory(module, provider);
    }

    /**
     * Delegates to provideTariffHttpAdapter and passes the adapter through Preconditions.checkNotNullFromProvides before returning
     * it.
     */
    public static TariffAdapter provideTariffAdapter(ServiceModule module, Retrofit retrofit) {
        TariffAdapter adapter = module.provideTariffHttpAdapter(retrofit);
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
