package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory;
import com.zalririx.sdk.internal.services.position.GpsLocationProvider;
import com.zalririx.sdk.internal.services.position.GpsPositionProvider;
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderSelector;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for PositionProviderSelector. It builds it from a GPS location provider, a GPS
 * position provider and a fake-provider factory. Nothing is cached, so each get() calls the module
 * again.
 */
public final class PositionAccuracyFactory
    implements ProvisionFactory<PositionProviderSelector> {
    private final ServicesModule module;

    private final ValueProvider<GpsLocationProvider> positionProvider;

    private final ValueProvider<GpsPositionProvider> listenerProvider;

    private final ValueProvider<FakePositionProviderFactory> configProvider;

    public PositionAccuracyFactory(ServicesModule module,
                                   ValueProvider<GpsLocationProvider> positionProvider,
                                   ValueProvider<GpsPositionProvider> listenerProvider,
                                   ValueProvider<FakePositionProviderFactory> configProvider) {
        this.module = module;
        this.positionProvider = positionProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PositionProviderSelector get() {
        // The three providers are resolved left to right on every call, in the same order as the
        // module parameters.
        return provideAccuracy(module, positionProvider.get(), listenerProvider.get(), configProvider.get());
    }

    public static PositionAccuracyFactory create(ServicesModule module,
                                                 ValueProvider<GpsLocationProvider> positionProvider,
                                                 ValueProvider<GpsPositionProvider> listenerProvider,
                                                 ValueProvider<FakePositionProviderFactory> configProvider) {
        return new PositionAccuracyFactory(module, 
                positionProvider,
                listenerProvider,
                configProvider);
    }

    /**
     * Static form that takes resolved dependencies. The argument order must match
     * providePositionProviderFactory, because two of the parameters have similar GPS types.
     */
    public static PositionProviderSelector provideAccuracy(ServicesModule instance,
                                            GpsLocationProvider positionProvider,
                                            GpsPositionProvider listenerProvider,
                                            FakePositionProviderFactory configProvider) {
        PositionProviderSelector selector = instance.providePositionProviderFactory(positionProvider, listenerProvider, configProvider);
        // The selector goes through a0_2.i before it is handed back.
        a0_2.i(selector);
        return selector;
    }
}
