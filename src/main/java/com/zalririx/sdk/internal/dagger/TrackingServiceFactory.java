/*
 * Resolves a CheckInAdapter, a LifeCycleDeviceMonitor and a CoroutineScope from three providers
 * and passes them, in that order, to ServiceModule.provideTrackerActiveMonitor, then rejects a
 * null result. The TrackerActiveMonitor it yields is the same type that TrackerFactory takes as
 * its trackingSecond input.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter;
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies a TrackerActiveMonitor from AppModule.provideTrackerActiveMonitor, using a CheckInAdapter, a
 * LifeCycleDeviceMonitor and a g0_2 value. Nothing is cached, so every get() calls the module
 * again.
 */
public final class TrackingServiceFactory implements Factory<TrackerActiveMonitor> {
  private final ServiceModule module;

  private final Provider<CheckInAdapter> adaptersProvider;

  private final Provider<LifeCycleDeviceMonitor> deviceProvider;

  /**
   * Yields the CoroutineScope passed as the module's third argument.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public TrackingServiceFactory(ServiceModule module, Provider<CheckInAdapter> adaptersProvider,
      Provider<LifeCycleDeviceMonitor> deviceProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.adaptersProvider = adaptersProvider;
    this.deviceProvider = deviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackerActiveMonitor get() {
    // Each call resolves all three providers afresh, in argument order, before the module runs,
    // and a failure in any of them propagates out of get() unchanged.
    return provideTrackingService(module, adaptersProvider.get(), deviceProvider.get(), dispatcherProvider.get());
  }

  public static TrackingServiceFactory create(ServiceModule module,
      Provider<CheckInAdapter> adaptersProvider, Provider<LifeCycleDeviceMonitor> deviceProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new TrackingServiceFactory(module, adaptersProvider, deviceProvider, dispatcherProvider);
  }

  public static TrackerActiveMonitor provideTrackingService(ServiceModule module, CheckInAdapter adapters,
      LifeCycleDeviceMonitor device, CoroutineScope dispatcher) {
    TrackerActiveMonitor trackingService = module.provideTrackerActiveMonitor(adapters, device, dispatcher);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(trackingService);
    // A null from the module never reaches here, because the preceding check throws
    // NullPointerException.
    return trackingService;
  }
}
