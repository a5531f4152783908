/*
 * Assembles a PositionProvider for injection from nine dependencies, each held by its own raw
 * provider. They are a PositionProviderSelector, a SyncService, a LocationVerifier, a
 * StationLookupInformer, a JourneyStateHolder, a PositionStrategyFactory, a TelemetrySubmitter, a
 * CoroutineScope and a Function1. get() reads and casts all nine in order and hands them to the
 * static providePositionProvider, which calls the module and rejects a null result. The
 * JourneyStateHolder taken here is the same type StateStoreFactory supplies.
 */
package com.zalririx.sdk.internal.dagger;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionProvider;
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderSelector;
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;
import com.zalririx.sdk.internal.services.state.StationLookupInformer;
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the PositionProvider built by ServicesModule.providePositionProvider from nine
 * dependencies. Field names do not match what each provider supplies; go by the casts in get().
 */
public final class PositionProviderFactory implements dagger.internal.Factory {
    /**
     * Supplies the PositionProviderSelector, the first argument.
     */
    private final javax.inject.Provider accuracyProvider;
    private final javax.inject.Provider dispatcherProvider;
    /**
     * Supplies the raw Function1, passed last.
     */
    private final javax.inject.Provider functionProvider;
    /**
     * Supplies the LocationVerifier.
     */
    private final javax.inject.Provider locationProvider;
    private final ServicesModule module;
    private final javax.inject.Provider serviceProvider;
    /**
     * Supplies the StationLookupInformer.
     */
    private final javax.inject.Provider stateProvider;
    /**
     * Supplies the JourneyStateHolder.
     */
    private final javax.inject.Provider stateStoreProvider;
    private final javax.inject.Provider strategyProvider;
    /**
     * Supplies the TelemetrySubmitter.
     */
    private final javax.inject.Provider telemetryProvider;

    /**
     * The nine providers are stored in the order received, and that order is the module's
     * parameter order. Adding a dependency means shifting every later provider in both the
     * constructor and create().
     */
    public PositionProviderFactory(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        this.module = serviceModule;
        this.accuracyProvider = provider;
        this.serviceProvider = provider2;
        this.locationProvider = provider3;
        this.stateProvider = provider4;
        this.stateStoreProvider = provider5;
        this.strategyProvider = provider6;
        this.telemetryProvider = provider7;
        this.dispatcherProvider = provider8;
        this.functionProvider = provider9;
    }

    public static PositionProviderFactory create(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        return new PositionProviderFactory(serviceModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The arguments are forwarded to the module unchanged and in the same order. The Function1 is
     * raw, so its types are not checked here. The result goes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static PositionProvider providePositionProvider(ServicesModule serviceModule, PositionProviderSelector positionProviderSelector, SyncService syncService, LocationVerifier locationVerifier, StationLookupInformer stationLookupState, JourneyStateHolder journeyStateHolder, PositionStrategyFactory positionStrategyFactory, TelemetrySubmitter telemetrySubmitter, CoroutineScope coroutineDispatcher, Function1 function1) {
        PositionProvider positionProvider = serviceModule.providePositionProvider(positionProviderSelector, syncService, locationVerifier, stationLookupState, journeyStateHolder, positionStrategyFactory, telemetrySubmitter, coroutineDispatcher, function1);
        Preconditions.checkNotNullFromProvides(positionProvider);
        return positionProvider;
    }

    @Override
    public PositionProvider get() {
        // All nine providers are read left to right before the module is called, so one that
        // throws aborts the build before any module code runs. A provider bound to the wrong type
        // fails its cast here.
        return providePositionProvider(this.module, (PositionProviderSelector) this.accuracyProvider.get(), (SyncService) this.serviceProvider.get(), (LocationVerifier) this.locationProvider.get(), (StationLookupInformer) this.stateProvider.get(), (JourneyStateHolder) this.stateStoreProvider.get(), (PositionStrategyFactory) this.strategyProvider.get(), (TelemetrySubmitter) this.telemetryProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (Function1) this.functionProvider.get());
    }
}
