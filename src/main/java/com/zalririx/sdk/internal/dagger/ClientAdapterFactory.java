/*
 * Supplies an EventUploadAdapter by passing a Retrofit from its provider to the ServiceModule.
 * get() and the static method share one path, so the null check applies either way, and no adapter
 * is held between calls.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.EventUploadAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ClientAdapterFactory implements Factory {
    private final ServiceModule module;
    /**
     * get() casts this raw provider's value to Retrofit, so a wrong type shows up there as a
     * ClassCastException and not at construction.
     */
    private final Provider retrofitProvider;

    public ClientAdapterFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public EventUploadAdapter get() {
        // Calls the provider on every invocation, so whether the Retrofit is shared depends on how
        // that provider is scoped.
        return provideEventUploadAdapter(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static ClientAdapterFactory create(ServiceModule module, Provider provider) {
        return new ClientAdapterFactory(module, provider);
    }

    /**
     * Calls provideTelemetryHttpAdapter on the module, and the result goes through Preconditions.checkNotNullFromProvides.
     */
    public static EventUploadAdapter provideEventUploadAdapter(ServiceModule module, Retrofit retrofit) {
        EventUploadAdapter adapter = module.provideTelemetryHttpAdapter(retrofit);
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
