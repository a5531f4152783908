/*
 * Supplies CompanionManager instances to Dagger from three dependencies: a
 * CompanionLocalDataSource, a CompanionAdapter and a CompanionPassManager. get() resolves each
 * from its provider in that order and passes them, with the stored ServiceModule, to the static
 * provideCompanionManager, which calls the module method of the same name. Because the factory
 * keeps no instance, each get() resolves all three dependencies again and repeats the module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionAdapter;
import com.zalririx.sdk.internal.services.companion.data.CompanionLocalDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompanionManagerFactory implements Factory<CompanionManager> {
    private final ServiceModule module;

    private final Provider<CompanionLocalDataSource> companionDataProvider;

    private final Provider<CompanionAdapter> adapterProvider;

    private final Provider<CompanionPassManager> passManagerProvider;

    public CompanionManagerFactory(ServiceModule module,
                                   Provider<CompanionLocalDataSource> companionDataProvider,
                                   Provider<CompanionAdapter> adapterProvider,
                                   Provider<CompanionPassManager> passManagerProvider) {
        this.module = module;
        this.companionDataProvider = companionDataProvider;
        this.adapterProvider = adapterProvider;
        this.passManagerProvider = passManagerProvider;
    }

    @Override
    public CompanionManager get() {
        // Providers are resolved left to right, so the data source is fetched before the adapter
        // and the pass manager. A provider that throws stops the call before the module is
        // reached.
        return provideCompanionManager(module,
            companionDataProvider.get(),
            adapterProvider.get(),
            passManagerProvider.get());
    }

    /**
     * Adds nothing over the constructor and performs no checks on the providers it stores.
     */
    public static CompanionManagerFactory create(ServiceModule module,
                                                 Provider<CompanionLocalDataSource> companionDataProvider,
                                                 Provider<CompanionAdapter> adapterProvider,
                                                 Provider<CompanionPassManager> passManagerProvider) {
        return new CompanionManagerFactory(module, 
                companionDataProvider,
                adapterProvider,
                passManagerProvider);
    }

    /**
     * The three parameters hold resolved objects. The module's result is returned unchanged once
     * it passes the null check.
     */
    public static CompanionManager provideCompanionManager(ServiceModule instance,
                                          CompanionLocalDataSource companionDataProvider,
                                          CompanionAdapter adapterProvider,
                                          CompanionPassManager passManagerProvider) {
        CompanionManager manager = instance.provideCompanionManager(companionDataProvider, adapterProvider, passManagerProvider);
        // The manager goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
