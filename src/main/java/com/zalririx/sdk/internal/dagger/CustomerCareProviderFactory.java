/*
 * Turns a CustomerCareAdapter into a CustomerCareProvider through the ServiceModule. The adapter
 * provider can be a LoggingAdapterFactory, which yields that adapter type, so together they form a
 * path from Retrofit to provider. Each get() runs both the provider and the module again.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerCareProviderFactory implements Factory {
    private final ServiceModule module;
    /**
     * get() casts this provider's value to CustomerCareAdapter, and any other type throws
     * ClassCastException.
     */
    private final Provider adapterProvider;

    public CustomerCareProviderFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.adapterProvider = provider;
    }

    @Override
    public CustomerCareProvider get() {
        return provideCustomerCareProvider(this.module, (CustomerCareAdapter) this.adapterProvider.get());
    }

    public static CustomerCareProviderFactory create(ServiceModule module, Provider provider) {
        return new CustomerCareProviderFactory(module, provider);
    }

    /**
     * The result of provideCustomerCareProvider goes through Preconditions.checkNotNullFromProvides before callers receive it.
     */
    public static CustomerCareProvider provideCustomerCareProvider(ServiceModule module, CustomerCareAdapter customerCareAdapter) {
        CustomerCareProvider provider = module.provideCustomerCareProvider(customerCareAdapter);
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}
