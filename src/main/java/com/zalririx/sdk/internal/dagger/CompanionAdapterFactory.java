package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.adapters.https.adapters.CompanionAdapter;
import com.zalririx.sdk.internal.services.companion.data.CompanionData;

import factories.ProvisionFactory;
import providers.ValueProvider;
import retrofit2.Retrofit;

/**
 * Provision factory for CompanionAdapter. It combines the Retrofit binding with CompanionData, and
 * each get() calls the module again.
 */
public final class CompanionAdapterFactory implements ProvisionFactory<CompanionAdapter> {
    private final ServiceModule module;

    private final ValueProvider<Retrofit> retrofitProvider;

    private final ValueProvider<CompanionData> companionProvider;

    public CompanionAdapterFactory(ServiceModule module,
                                   ValueProvider<Retrofit> retrofitProvider,
                                   ValueProvider<CompanionData> companionProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.companionProvider = companionProvider;
    }

    @Override
    public CompanionAdapter get() {
        // Retrofit is resolved before CompanionData, in argument order, on every call.
        return provideCompanionAdapter(module, retrofitProvider.get(), companionProvider.get());
    }

    public static CompanionAdapterFactory create(ServiceModule module,
                                                 ValueProvider<Retrofit> retrofitProvider,
                                                 ValueProvider<CompanionData> companionProvider) {
        return new CompanionAdapterFactory(module, retrofitProvider, companionProvider);
    }

    /**
     * Static path that delegates to provideCompanionRemoteSource. The argument order must stay
     * Retrofit, then CompanionData.
     */
    public static CompanionAdapter provideCompanionAdapter(ServiceModule instance,
                                            Retrofit retrofitProvider,
                                            CompanionData companionProvider) {
        CompanionAdapter adapter = instance.provideCompanionRemoteSource(retrofitProvider, companionProvider);
        // The adapter goes through a0_2.i before it is returned.
        a0_2.i(adapter);
        return adapter;
    }
}
