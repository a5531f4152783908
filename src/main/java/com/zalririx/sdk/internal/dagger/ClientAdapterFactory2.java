package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityPagedAdapter;

import factories.ProvisionFactory;
import providers.ValueProvider;
import retrofit2.Retrofit;

/**
 * Provision factory for CommunityPagedAdapter, built on the shared Retrofit binding.
 */
public final class ClientAdapterFactory2 implements ProvisionFactory<CommunityPagedAdapter> {
    private final ServiceModule module;

    private final ValueProvider<Retrofit> retrofitProvider;

    public ClientAdapterFactory2(ServiceModule module,
                                 ValueProvider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CommunityPagedAdapter get() {
        // The Retrofit provider is queried again on every get().
        return provideClientAdapter(module, retrofitProvider.get());
    }

    public static ClientAdapterFactory2 create(ServiceModule module,
                                               ValueProvider<Retrofit> retrofitProvider) {
        return new ClientAdapterFactory2(module, retrofitProvider);
    }

    /**
     * Static path that passes a resolved Retrofit to provideCommunityHttpAdapter.
     */
    public static CommunityPagedAdapter provideClientAdapter(ServiceModule instance, Retrofit retrofitProvider) {
        CommunityPagedAdapter adapter = instance.provideCommunityHttpAdapter(retrofitProvider);
        // The adapter goes through a0_2.i before it is returned.
        a0_2.i(adapter);
        return adapter;
    }
}
