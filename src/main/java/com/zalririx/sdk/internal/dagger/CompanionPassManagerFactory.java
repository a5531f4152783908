/*
 * Produces a CompanionPassManager from a PassAdapter through the ServiceModule. The adapter
 * provider can be an AdapterFactory, whose output is that type. Each get() repeats the provider
 * call and the module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;
import com.zalririx.sdk.internal.adapters.https.adapters.PassAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompanionPassManagerFactory implements Factory {
    private final ServiceModule module;
    /**
     * get() casts this provider's value to PassAdapter and throws ClassCastException for any other
     * type.
     */
    private final Provider adapterProvider;

    public CompanionPassManagerFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.adapterProvider = provider;
    }

    @Override
    public CompanionPassManager get() {
        return provideCompanionPassManager(this.module, (PassAdapter) this.adapterProvider.get());
    }

    public static CompanionPassManagerFactory create(ServiceModule module, Provider provider) {
        return new CompanionPassManagerFactory(module, provider);
    }

    /**
     * Static entry point for callers that already hold a PassAdapter. The result goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static CompanionPassManager provideCompanionPassManager(ServiceModule module, PassAdapter passAdapter) {
        CompanionPassManager manager = module.provideCompanionPassManager(passAdapter);
        // A null manager from the module throws NullPointerException here instead of being
        // returned.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
