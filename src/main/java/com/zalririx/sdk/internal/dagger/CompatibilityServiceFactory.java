/*
 * Creates a CompatibilityService from an AppSettingsAdapter and a Function1, both drawn from
 * providers on each get() and passed to the ServiceModule. The constructor assigns its two
 * providers in the reverse of the fields' declaration order, so wiring must follow the argument
 * order.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter;
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class CompatibilityServiceFactory implements Factory {
    private final ServiceModule module;
    /**
     * Set from the constructor's second argument; get() casts its value to Function1.
     */
    private final Provider functionProvider;
    /**
     * Set from the constructor's first argument; get() casts its value to AppSettingsAdapter.
     */
    private final Provider httpsProvider;

    public CompatibilityServiceFactory(ServiceModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.httpsProvider = provider;
        this.functionProvider = provider2;
    }

    @Override
    public CompatibilityService get() {
        // Java evaluates arguments left to right, so the AppSettingsAdapter provider is called
        // before the Function1 provider, and an exception in the first stops the second.
        return provideCompatibilityService(this.module, (AppSettingsAdapter) this.httpsProvider.get(), (Function1) this.functionProvider.get());
    }

    public static CompatibilityServiceFactory create(ServiceModule module, Provider provider, Provider provider2) {
        return new CompatibilityServiceFactory(module, provider, provider2);
    }

    /**
     * The result of provideCompatibilityService goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static CompatibilityService provideCompatibilityService(ServiceModule module, AppSettingsAdapter appSettingsAdapter, Function1 function1) {
        CompatibilityService service = module.provideCompatibilityService(appSettingsAdapter, function1);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
