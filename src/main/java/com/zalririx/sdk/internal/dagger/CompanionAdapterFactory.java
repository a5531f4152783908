/*
 * Supplies CompanionAdapter instances to Dagger. get() resolves a Retrofit and a CompanionData,
 * then provideCompanionAdapter forwards both to the ServiceModule method of the same name. The
 * static method and get() share one code path, so any change to how the adapter is built belongs
 * in that static method.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.adapters.https.adapters.CompanionAdapter;
import com.zalririx.sdk.internal.services.companion.data.CompanionData;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CompanionAdapterFactory implements Factory<CompanionAdapter> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Feeds the second argument of the module call; it is resolved after the Retrofit on every
     * get().
     */
    private final Provider<CompanionData> companionProvider;

    public CompanionAdapterFactory(ServiceModule module,
                                   Provider<Retrofit> retrofitProvider,
                                   Provider<CompanionData> companionProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.companionProvider = companionProvider;
    }

    @Override
    public CompanionAdapter get() {
        return provideCompanionAdapter(module, retrofitProvider.get(), companionProvider.get());
    }

    public static CompanionAdapterFactory create(ServiceModule module,
                                                 Provider<Retrofit> retrofitProvider,
                                                 Provider<CompanionData> companionProvider) {
        return new CompanionAdapterFactory(module, retrofitProvider, companionProvider);
    }

    /**
     * The parameters carry resolved values, not providers, despite the Provider suffix in their
     * names.
     */
    public static CompanionAdapter provideCompanionAdapter(ServiceModule instance,
                                            Retrofit retrofitProvider,
                                            CompanionData companionProvider) {
        CompanionAdapter adapter = instance.provideCompanionAdapter(retrofitProvider, companionProvider);
        // The adapter goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(adapter);
        // A null from the module never gets here, because the Dagger check throws a
        // NullPointerException first.
        return adapter;
    }
}
