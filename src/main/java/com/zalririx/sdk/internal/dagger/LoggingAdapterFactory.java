/*
 * Builds a CustomerCareAdapter from a Retrofit through the module's
 * provideCustomerCareRetrofitAdapter. Its output is the input CustomerCareProviderFactory expects,
 * so an instance can serve as that factory's provider. Each get() calls the Retrofit provider and
 * the module again.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoggingAdapterFactory implements Factory {
    private final ServiceModule module;
    /**
     * get() casts this provider's value to Retrofit, and other types throw ClassCastException.
     */
    private final Provider retrofitProvider;

    public LoggingAdapterFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public CustomerCareAdapter get() {
        return provideCustomerCareAdapter(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static LoggingAdapterFactory create(ServiceModule module, Provider provider) {
        return new LoggingAdapterFactory(module, provider);
    }

    /**
     * Static entry point. The adapter goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static CustomerCareAdapter provideCustomerCareAdapter(ServiceModule module, Retrofit retrofit) {
        CustomerCareAdapter adapter = module.provideCustomerCareRetrofitAdapter(retrofit);
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
