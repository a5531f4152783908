/*
 * Supplies PositionProviderSelector instances to Dagger from three position-related dependencies:
 * a GpsLocationProvider, a GpsPositionProvider and a FakePositionProviderFactory. get() resolves
 * all three, and the static provideAccuracy passes them in that order to the ServicesModule's
 * providePositionProviderFactory. It returns the result once it passes the null check. The field
 * and parameter names do not match their types, so go by the types when wiring or changing
 * arguments.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory;
import com.zalririx.sdk.internal.services.position.GpsLocationProvider;
import com.zalririx.sdk.internal.services.position.GpsPositionProvider;
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderSelector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PositionAccuracyFactory
    implements Factory<PositionProviderSelector> {
    private final ServicesModule module;

    private final Provider<GpsLocationProvider> positionProvider;

    /**
     * Despite its name, this supplies the GpsPositionProvider, the second module argument.
     */
    private final Provider<GpsPositionProvider> listenerProvider;

    /**
     * Supplies the FakePositionProviderFactory passed as the third module argument.
     */
    private final Provider<FakePositionProviderFactory> configProvider;

    public PositionAccuracyFactory(ServicesModule module,
                                   Provider<GpsLocationProvider> positionProvider,
                                   Provider<GpsPositionProvider> listenerProvider,
                                   Provider<FakePositionProviderFactory> configProvider) {
        this.module = module;
        this.positionProvider = positionProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PositionProviderSelector get() {
        // All three providers are called on every get(), in declaration order, before the module
        // is invoked.
        return provideAccuracy(module, positionProvider.get(), listenerProvider.get(), configProvider.get());
    }

    public static PositionAccuracyFactory create(ServicesModule module,
                                                 Provider<GpsLocationProvider> positionProvider,
                                                 Provider<GpsPositionProvider> listenerProvider,
                                                 Provider<FakePositionProviderFactory> configProvider) {
        return new PositionAccuracyFactory(module, 
                positionProvider,
                listenerProvider,
                configProvider);
    }

    /**
     * Takes resolved values. Swapping the two GPS arguments would not compile, since their types
     * differ.
     */
    public static PositionProviderSelector provideAccuracy(ServicesModule instance,
                                            GpsLocationProvider positionProvider,
                                            GpsPositionProvider listenerProvider,
                                            FakePositionProviderFactory configProvider) {
        PositionProviderSelector selector = instance.providePositionProviderFactory(positionProvider, listenerProvider, configProvider);
        // The selector goes through Preconditions.checkNotNullFromProvides before it is handed back.
        Preconditions.checkNotNullFromProvides(selector);
        return selector;
    }
}
