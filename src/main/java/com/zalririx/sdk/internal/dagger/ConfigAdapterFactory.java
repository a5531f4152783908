/*
 * Supplies AppSettingsAdapter instances to Dagger from a Context, the ZalririxSdkParameters and a
 * Retrofit. get() resolves those three in order, and the static provideServiceAdapter forwards
 * them to the module's provideConfigAdapter. The adapter's build logic lives in the module, while
 * this class only gathers the arguments and checks the result. No instance is kept, so each get()
 * runs the module method again.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provision factory for AppSettingsAdapter. It is built from an AdapterModule, not a service
 * module. ServerClockFactory consumes this binding to produce the SyncService.
 */
public final class ConfigAdapterFactory
    implements Factory<AppSettingsAdapter> {
    private final AdapterModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ZalririxSdkParameters> parametersProvider;

    private final Provider<Retrofit> retrofitProvider;

    public ConfigAdapterFactory(AdapterModule module,
                                  Provider<Context> contextProvider,
                                  Provider<ZalririxSdkParameters> parametersProvider,
                                  Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.parametersProvider = parametersProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AppSettingsAdapter get() {
        // Context is fetched first, then the parameters, then Retrofit; an exception from any
        // provider prevents the module call.
        return provideServiceAdapter(module,
            contextProvider.get(),
            parametersProvider.get(),
            retrofitProvider.get());
    }

    /**
     * Equivalent to calling the constructor; it performs no checks on the providers it stores.
     */
    public static ConfigAdapterFactory create(AdapterModule module,
                                                Provider<Context> contextProvider,
                                                Provider<ZalririxSdkParameters> parametersProvider,
                                                Provider<Retrofit> retrofitProvider) {
        return new ConfigAdapterFactory(module, 
                contextProvider,
                parametersProvider,
                retrofitProvider);
    }

    /**
     * The name differs from the module method it calls, provideConfigAdapter. The parameters are
     * already-resolved values despite their Provider-style names.
     */
    public static AppSettingsAdapter provideServiceAdapter(AdapterModule instance,
                                            Context contextProvider,
                                            ZalririxSdkParameters parametersProvider,
                                            Retrofit retrofitProvider) {
        AppSettingsAdapter adapter = instance.provideConfigAdapter(contextProvider, parametersProvider, retrofitProvider);
        // The adapter goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(adapter);
        // A null adapter never reaches this return, since the Dagger check throws a
        // NullPointerException first.
        return adapter;
    }
}
