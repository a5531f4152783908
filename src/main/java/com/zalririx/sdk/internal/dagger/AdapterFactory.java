/*
 * Supplies a PassAdapter on demand by taking a Retrofit from the held provider and handing it to
 * the ServiceModule. get() goes through the static provideAdapter, so both paths share the same
 * null check. Nothing is cached, so each get() asks the provider and the module again.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.PassAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AdapterFactory implements Factory {
    private final ServiceModule module;
    /**
     * Raw Provider whose value get() casts to Retrofit, so any other type fails there with a
     * ClassCastException.
     */
    private final Provider retrofitProvider;

    public AdapterFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public PassAdapter get() {
        return provideAdapter(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static AdapterFactory create(ServiceModule module, Provider provider) {
        return new AdapterFactory(module, provider);
    }

    /**
     * The static form lets callers build the adapter without a factory instance. The result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PassAdapter provideAdapter(ServiceModule module, Retrofit retrofit) {
        PassAdapter adapter = module.providePassApi(retrofit);
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
