/*
 * Supplies the BeOutController built by ServiceModule.provideBeOutController from a
 * TrackersManager, a JourneyTrackingService and a SyncService. get() reads the three raw
 * providers, casts each value and hands them to the static provideBeOutTracker, which calls the
 * module and null-checks the result. The factory caches nothing, so each get() call builds through
 * the module again.
 */
package com.zalririx.sdk.internal.dagger;

public final class BeOutTrackerFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    /**
     * get() casts this provider's value to TrackersManager. It casts trackingProvider to
     * JourneyTrackingService and servicesProvider to SyncService.
     */
    private final javax.inject.Provider trackingStateProvider;
    private final javax.inject.Provider trackingProvider;
    private final javax.inject.Provider servicesProvider;

    public BeOutTrackerFactory(ServiceModule module, javax.inject.Provider trackingStateProvider, javax.inject.Provider trackingProvider, javax.inject.Provider servicesProvider) {
        this.module = module;
        this.trackingStateProvider = trackingStateProvider;
        this.trackingProvider = trackingProvider;
        this.servicesProvider = servicesProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.beout.BeOutController get() {
        // Providers are read in argument order. A provider returning another type fails at its
        // cast with ClassCastException.
        return provideBeOutTracker(module, (com.zalririx.sdk.internal.services.tracking.TrackersManager) trackingStateProvider.get(), (com.zalririx.sdk.internal.services.tracking.JourneyTrackingService) trackingProvider.get(), (com.zalririx.sdk.internal.services.SyncService) servicesProvider.get());
    }

    public static BeOutTrackerFactory create(ServiceModule module, javax.inject.Provider trackingStateProvider, javax.inject.Provider trackingProvider, javax.inject.Provider servicesProvider) {
        return new BeOutTrackerFactory(module, trackingStateProvider, trackingProvider, servicesProvider);
    }

    public static com.zalririx.sdk.internal.services.beout.BeOutController provideBeOutTracker(ServiceModule serviceModule, com.zalririx.sdk.internal.services.tracking.TrackersManager trackersManager, com.zalririx.sdk.internal.services.tracking.JourneyTrackingService journeyTrackingService, com.zalririx.sdk.internal.services.SyncService syncService) {
        com.zalririx.sdk.internal.services.beout.BeOutController beOutController = serviceModule.provideBeOutController(trackersManager, journeyTrackingService, syncService);
        // The controller passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(beOutController);
        // Reached only with a non-null controller, since the preceding check throws
        // NullPointerException on null.
        return beOutController;
    }
}
