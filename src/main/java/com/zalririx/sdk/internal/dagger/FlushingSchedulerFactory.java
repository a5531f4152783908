/*
 * Assembles a FlushListener from a LifeCycleDeviceMonitor, a TrackerService and a WorkManager, all
 * fetched from providers at get() time and passed to ServiceModule.provideFlushController. The
 * static provideFlushingScheduler can also be called directly with ready objects, bypassing the
 * providers, and applies the same null check.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import androidx.work.WorkManager;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import com.zalririx.sdk.internal.services.tracking.TrackerService;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener;

import javax.inject.Provider;

public final class FlushingSchedulerFactory implements Factory {
  private final ServiceModule module;

  private final Provider deviceProvider;

  private final Provider trackingProvider;

  private final Provider workManagerProvider;

  public FlushingSchedulerFactory(ServiceModule module, Provider deviceProvider,
      Provider trackingProvider, Provider workManagerProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.trackingProvider = trackingProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FlushListener get() {
    // Providers are resolved left to right: device monitor, tracker, then WorkManager, so if one
    // throws, the later ones are not asked. Each cast fails with ClassCastException on a
    // mismatched type.
    return provideFlushingScheduler(module, (LifeCycleDeviceMonitor) deviceProvider.get(), (TrackerService) trackingProvider.get(), (WorkManager) workManagerProvider.get());
  }

  public static FlushingSchedulerFactory create(ServiceModule module,
      Provider deviceProvider, Provider trackingProvider,
      Provider workManagerProvider) {
    return new FlushingSchedulerFactory(module, deviceProvider, trackingProvider, workManagerProvider);
  }

  public static FlushListener provideFlushingScheduler(ServiceModule instance,
      LifeCycleDeviceMonitor deviceMonitor, TrackerService tracker, WorkManager workManager) {
    FlushListener listener = instance.provideFlushController(deviceMonitor, tracker, workManager);
    // A null listener from the module ends in NullPointerException.
    Preconditions.checkNotNull(listener);
    return listener;
  }
}
