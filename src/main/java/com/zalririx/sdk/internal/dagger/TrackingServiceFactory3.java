package com.zalririx.sdk.internal.dagger;

/**
 * Builds the TrackingService from a check-in adapter, a tracker status adapter, the tracking store
 * and a coroutine scope.
 */
public final class TrackingServiceFactory3 implements xb0.d_2 {
    private final ServiceModule module;
    private final cd0.a_2 adapterProvider;
    private final cd0.a_2 networkAdapterProvider;
    private final cd0.a_2 trackingStoreProvider;
    private final cd0.a_2 scopeProvider;

    public TrackingServiceFactory3(ServiceModule module, cd0.a_2 adapterProvider, cd0.a_2 networkAdapterProvider, cd0.a_2 trackingStoreProvider, cd0.a_2 scopeProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.networkAdapterProvider = networkAdapterProvider;
        this.trackingStoreProvider = trackingStoreProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * adapterProvider must supply CheckInAdapter and networkAdapterProvider TrackerStatusAdapter.
     * Both are adapter types, so mixing them up fails only when the cast runs.
     */
    @Override
    public com.zalririx.sdk.internal.services.tracking.TrackingService get() {
        // Providers are resolved left to right. A failing provider stops the build before the
        // later ones are called.
        return provideTrackingService(module, (com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter) adapterProvider.get(), (com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter) networkAdapterProvider.get(), (com.zalririx.sdk.internal.services.tracking.TrackingStore) trackingStoreProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get());
    }

    /**
     * The argument order matches the constructor, and nothing is resolved at creation.
     */
    public static TrackingServiceFactory3 create(ServiceModule module, cd0.a_2 adapterProvider, cd0.a_2 networkAdapterProvider, cd0.a_2 trackingStoreProvider, cd0.a_2 scopeProvider) {
        return new TrackingServiceFactory3(module, adapterProvider, networkAdapterProvider, trackingStoreProvider, scopeProvider);
    }

    /**
     * The scope passed here is the one the service runs on, so it must come from the graph and not
     * be created locally.
     */
    public static com.zalririx.sdk.internal.services.tracking.TrackingService provideTrackingService(ServiceModule serviceModule, com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter checkInAdapter, com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter trackerStatusAdapter, com.zalririx.sdk.internal.services.tracking.TrackingStore trackingStore, kotlinx.coroutines.CoroutineScope scope) {
        com.zalririx.sdk.internal.services.tracking.TrackingService trackingService = serviceModule.buildTrackingService(checkInAdapter, trackerStatusAdapter, trackingStore, scope);
        // The service passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(trackingService);
        return trackingService;
    }
}
