/*
 * Supplies the NotReadyReasonResolver produced by ServiceModule.provideTrackingFlusher. Its four
 * inputs come from raw providers kept in final fields. get() reads them in order, casts each to
 * the type the module method takes and passes them through the static provideTrackingService,
 * which may also be called directly with ready-made objects. No instance is cached, so every get()
 * call reaches the module again.
 */
package com.zalririx.sdk.internal.dagger;

/**
 * Builds the NotReadyReasonResolver from a check-in adapter, a tracker status adapter, the tracking store
 * and a coroutine scope.
 */
public final class NotReadyReasonResolverFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    /**
     * Cast in get() to CheckInAdapter and passed as the first module argument.
     */
    private final javax.inject.Provider adapterProvider;
    /**
     * Cast in get() to TrackerStatusAdapter and passed second.
     */
    private final javax.inject.Provider networkAdapterProvider;
    /**
     * Cast in get() to TrackerActiveMonitor, which the module receives as its trackingStore
     * argument.
     */
    private final javax.inject.Provider trackingStoreProvider;
    /**
     * Cast to CoroutineScope and passed as the last argument of the module method.
     */
    private final javax.inject.Provider scopeProvider;

    public NotReadyReasonResolverFactory(ServiceModule module, javax.inject.Provider adapterProvider, javax.inject.Provider networkAdapterProvider, javax.inject.Provider trackingStoreProvider, javax.inject.Provider scopeProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.networkAdapterProvider = networkAdapterProvider;
        this.trackingStoreProvider = trackingStoreProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver get() {
        // A provider supplying the wrong type throws ClassCastException at its cast. The providers
        // after it in the argument list are then not read.
        return provideTrackingService(module, (com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter) adapterProvider.get(), (com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter) networkAdapterProvider.get(), (com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor) trackingStoreProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get());
    }

    public static NotReadyReasonResolverFactory create(ServiceModule module, javax.inject.Provider adapterProvider, javax.inject.Provider networkAdapterProvider, javax.inject.Provider trackingStoreProvider, javax.inject.Provider scopeProvider) {
        return new NotReadyReasonResolverFactory(module, adapterProvider, networkAdapterProvider, trackingStoreProvider, scopeProvider);
    }

    public static com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver provideTrackingService(ServiceModule serviceModule, com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter checkInAdapter, com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter trackerStatusAdapter, com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor trackingStore, kotlinx.coroutines.CoroutineScope scope) {
        com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver trackingService = serviceModule.provideTrackingFlusher(checkInAdapter, trackerStatusAdapter, trackingStore, scope);
        // The service passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(trackingService);
        // Only a non-null resolver gets here, because the check above throws NullPointerException
        // on null.
        return trackingService;
    }
}
