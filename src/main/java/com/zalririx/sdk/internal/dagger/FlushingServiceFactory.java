/*
 * Creates a ServerEventsFlusher from a TrackingEventDao, a TrackerStatusAdapter, a
 * JourneyTrackingService and a Function1 by calling the module's provideServerEventsFlusher. The
 * fields are assigned out of their declaration order. The constructor's first argument must
 * therefore provide the DAO, followed by the adapter, the tracking service and the function.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingService;
import com.zalririx.sdk.internal.services.tracking.flushing.ServerEventsFlusher;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class FlushingServiceFactory implements Factory {
    private final ServiceModule module;
    private final Provider httpsProvider;
    private final Provider trackingProvider;
    private final Provider functionProvider;
    private final Provider sqliteProvider;

    /**
     * Positional order matters: each raw Provider is cast in get(), so swapping two arguments
     * still compiles but throws ClassCastException the first time get() runs.
     */
    public FlushingServiceFactory(ServiceModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = module;
        this.sqliteProvider = provider;
        this.httpsProvider = provider2;
        this.trackingProvider = provider3;
        this.functionProvider = provider4;
    }

    @Override
    public ServerEventsFlusher get() {
        // Providers are called left to right, starting with the DAO, and a failure in one stops
        // the ones after it.
        return provideEventsFlusher(this.module, (TrackingEventDao) this.sqliteProvider.get(), (TrackerStatusAdapter) this.httpsProvider.get(), (JourneyTrackingService) this.trackingProvider.get(), (Function1) this.functionProvider.get());
    }

    public static FlushingServiceFactory create(ServiceModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FlushingServiceFactory(module, provider, provider2, provider3, provider4);
    }

    public static ServerEventsFlusher provideEventsFlusher(ServiceModule module, TrackingEventDao trackingEventDao, TrackerStatusAdapter trackerStatusAdapter, JourneyTrackingService journeyTrackingService, Function1 function1) {
        ServerEventsFlusher flusher = module.provideServerEventsFlusher(trackingEventDao, trackerStatusAdapter, journeyTrackingService, function1);
        // A null flusher from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(flusher);
        return flusher;
    }
}
