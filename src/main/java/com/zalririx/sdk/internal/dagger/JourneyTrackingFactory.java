/*
 * Supplies a TrackerService by fetching a TrackersManager, a SyncService and a MonitorRegistry
 * from their providers and passing them to ServiceModule.provideTrackerService. The static create
 * method and the constructor do the same wiring. provideJourneyTracking can also be called
 * directly when the three inputs are already at hand, which skips the providers.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.tracking.TrackerService;
import com.zalririx.sdk.internal.services.tracking.TrackersManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JourneyTrackingFactory implements Factory<TrackerService> {
  private final ServiceModule module;

  private final Provider<TrackersManager> trackingProvider;

  private final Provider<SyncService> servicesProvider;

  private final Provider<MonitorRegistry> monitorProvider;

  public JourneyTrackingFactory(ServiceModule module,
      Provider<TrackersManager> trackingProvider, Provider<SyncService> servicesProvider,
      Provider<MonitorRegistry> monitorProvider) {
    this.module = module;
    this.trackingProvider = trackingProvider;
    this.servicesProvider = servicesProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public TrackerService get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order, and
    // the module is reached only after all three return; an exception from any provider stops the
    // call before the module runs.
    return provideJourneyTracking(module, trackingProvider.get(), servicesProvider.get(), monitorProvider.get());
  }

  public static JourneyTrackingFactory create(ServiceModule module,
      Provider<TrackersManager> trackingProvider, Provider<SyncService> servicesProvider,
      Provider<MonitorRegistry> monitorProvider) {
    return new JourneyTrackingFactory(module, trackingProvider, servicesProvider, monitorProvider);
  }

  public static TrackerService provideJourneyTracking(ServiceModule module, TrackersManager tracking,
      SyncService services, MonitorRegistry monitor) {
    TrackerService trackerService = module.provideTrackerService(tracking, services, monitor);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(trackerService);
    return trackerService;
  }
}
