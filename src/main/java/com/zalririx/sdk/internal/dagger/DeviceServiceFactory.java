package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServiceContext;
import com.zalririx.sdk.internal.services.device.DeviceService;

/**
 * Builds the DeviceService from the ServiceContext each time get() is called.
 */
public final class DeviceServiceFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 dependencyProvider;

  public DeviceServiceFactory(ServiceModule component,
      cd0.a_2 dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeviceService get() {
    // The dependency provider must yield a ServiceContext, or this cast throws ClassCastException.
    return provide(component, (ServiceContext) dependencyProvider.get());
  }

  public static DeviceServiceFactory create(ServiceModule component,
      cd0.a_2 dependencyProvider) {
    return new DeviceServiceFactory(component, dependencyProvider);
  }

  /**
   * All building is left to the module. This factory only forwards the argument and hands the
   * result through Preconditions.checkNotNullFromProvides.
   */
  public static DeviceService provide(ServiceModule component,
      ServiceContext dependency) {
    DeviceService deviceService = component.provideDeviceService(dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(deviceService);
    return deviceService;
  }
}
