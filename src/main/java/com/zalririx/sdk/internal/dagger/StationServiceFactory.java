/*
 * Assembles a StationManager from nine provided values by calling the module's
 * provideStationService. get() pulls each provider once per call, casts the value to the type at
 * its position and passes all nine along in one call, so the constructor's argument order must
 * match the casts exactly. Several inputs can come from sibling factories with matching output
 * types, such as a GeoSearchAdapterFactory for the adapter or a FlowFunctionFactory for the
 * Function1. Nothing is cached, so every get() repeats all nine provider calls.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.GeoSearchAdapter;
import com.zalririx.sdk.internal.services.beacons.BeaconsFlow;
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import com.zalririx.sdk.internal.services.position.PositionProvider;
import com.zalririx.sdk.internal.services.state.StationLookupInformer;
import com.zalririx.sdk.internal.services.station.StationManager;
import com.zalririx.sdk.internal.utils.Clock;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class StationServiceFactory implements Factory {
    private final ServiceModule module;
    private final Provider positionProvider;
    private final Provider adapterProvider;
    /**
     * Set from the third constructor argument; get() casts its value to Clock.
     */
    private final Provider utilsProvider;
    private final Provider deviceProvider;
    private final Provider beaconsProvider;
    /**
     * Set from the fifth constructor argument; get() casts its value to BeaconsFlow.
     */
    private final Provider dispatcherProvider;
    /**
     * Set from the seventh constructor argument; get() casts its value to CoroutineDispatchers.
     */
    private final Provider utilsProvider2;
    private final Provider functionProvider;
    /**
     * Set from the ninth constructor argument; get() casts its value to StationLookupInformer.
     */
    private final Provider stateProvider;

    /**
     * Positional order: PositionProvider, GeoSearchAdapter, Clock, LifeCycleDeviceMonitor,
     * BeaconsFlow, g0_2, CoroutineDispatchers, Function1, StationLookupState. The names
     * utilsProvider and utilsProvider2 hold the Clock and the CoroutineDispatchers, in that order.
     */
    public StationServiceFactory(ServiceModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.module = module;
        this.positionProvider = provider;
        this.adapterProvider = provider2;
        this.utilsProvider = provider3;
        this.deviceProvider = provider4;
        this.beaconsProvider = provider5;
        this.dispatcherProvider = provider6;
        this.utilsProvider2 = provider7;
        this.functionProvider = provider8;
        this.stateProvider = provider9;
    }

    @Override
    public StationManager get() {
        // Arguments are evaluated left to right, from positionProvider to stateProvider. If one
        // provider throws or its cast fails, the later providers are not called and the module is
        // never reached.
        return provideStationManager(this.module, (PositionProvider) this.positionProvider.get(), (GeoSearchAdapter) this.adapterProvider.get(), (Clock) this.utilsProvider.get(), (LifeCycleDeviceMonitor) this.deviceProvider.get(), (BeaconsFlow) this.beaconsProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (CoroutineDispatchers) this.utilsProvider2.get(), (Function1) this.functionProvider.get(), (StationLookupInformer) this.stateProvider.get());
    }

    public static StationServiceFactory create(ServiceModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new StationServiceFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Calls provideStationService on the module, whose name differs from the factory's. The
     * returned manager goes through Preconditions.checkNotNullFromProvides.
     */
    public static StationManager provideStationManager(ServiceModule module, PositionProvider positionProvider, GeoSearchAdapter geoSearchAdapter, Clock clock, LifeCycleDeviceMonitor lifeCycleDeviceMonitor, BeaconsFlow beaconService, CoroutineScope scope, CoroutineDispatchers coroutineDispatchers, Function1 function1, StationLookupInformer stationLookupState) {
        StationManager manager = module.provideStationService(positionProvider, geoSearchAdapter, clock, lifeCycleDeviceMonitor, beaconService, scope, coroutineDispatchers, function1, stationLookupState);
        // A null manager from the module throws NullPointerException here instead of reaching the
        // caller.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
