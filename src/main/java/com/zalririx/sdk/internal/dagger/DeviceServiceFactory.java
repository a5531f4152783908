package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor;

/**
 * Builds the DeviceCapabilityMonitor from the SyncService each time get() is called.
 */
public final class DeviceServiceFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider dependencyProvider;

  public DeviceServiceFactory(ServiceModule component,
      javax.inject.Provider dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeviceCapabilityMonitor get() {
    // The dependency provider must yield a SyncService, or this cast throws ClassCastException.
    return provide(component, (SyncService) dependencyProvider.get());
  }

  public static DeviceServiceFactory create(ServiceModule component,
      javax.inject.Provider dependencyProvider) {
    return new DeviceServiceFactory(component, dependencyProvider);
  }

  /**
   * All building is left to the module. This factory only forwards the argument and hands the
   * result through Preconditions.checkNotNullFromProvides.
   */
  public static DeviceCapabilityMonitor provide(ServiceModule component,
      SyncService dependency) {
    DeviceCapabilityMonitor deviceService = component.provideDeviceService(dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(deviceService);
    return deviceService;
  }
}
