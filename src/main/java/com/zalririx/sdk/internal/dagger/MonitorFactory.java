/*
 * Gathers nine collaborators into one MonitorRegistry. get() reads the nine providers, casts each
 * value to the type the module expects, and calls the static provide. That method passes them
 * unchanged to provideTrackingMonitors and rejects a null registry. The constructor and create()
 * only store the providers, so no provider is read until get() runs.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.activity.ActivityMonitor;
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner;
import com.zalririx.sdk.internal.services.clock.ClockMonitor;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus;
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor;
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor;
import com.zalririx.sdk.internal.services.device.PowerMonitor;
import com.zalririx.sdk.internal.services.idle.IdleMonitor;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.position.PositionProvider;

/**
 * Builds MonitorRegistry from nine collaborators, each fetched fresh from its own provider on
 * every get().
 */
public final class MonitorFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider activityMonitorProvider;

  /**
   * The name says connectivity monitor, but get() casts this provider's value to
   * ConnectivityStatus.
   */
  private final javax.inject.Provider connectivityMonitorProvider;

  /**
   * The name says position monitor, but get() casts this provider's value to PositionProvider.
   */
  private final javax.inject.Provider positionMonitorProvider;

  private final javax.inject.Provider powerMonitorProvider;

  /**
   * Its value is cast to LifeCycleDeviceMonitor. It is a separate binding from
   * deviceCapabilityMonitorProvider, although both names mention a device monitor.
   */
  private final javax.inject.Provider deviceMonitorProvider;

  /**
   * The name says clock, but the cast in get() is to ClockMonitor, not to the utils Clock that
   * WallClockFactory supplies.
   */
  private final javax.inject.Provider clockProvider;

  /**
   * The name says capability monitor, but get() casts this provider's value to DeviceCapabilityMonitor. The
   * bound provider must yield that type.
   */
  private final javax.inject.Provider deviceCapabilityMonitorProvider;

  /**
   * Must yield an IdleMonitor, the type provideIdleAnalyticsMonitor returns, not the
   * IdleAnalyticsObserver from provideIdleAnalyticsDataEventCreator.
   */
  private final javax.inject.Provider idleMonitorProvider;

  private final javax.inject.Provider bluetoothScannerProvider;

  /**
   * Parameter order matches create() and the argument order in get(). Every provider is a raw
   * Provider, so two swapped providers still compile and only fail with ClassCastException when
   * get() runs.
   */
  public MonitorFactory(ServiceModule component,
      javax.inject.Provider activityMonitorProvider,
      javax.inject.Provider connectivityMonitorProvider,
      javax.inject.Provider positionMonitorProvider, javax.inject.Provider powerMonitorProvider,
      javax.inject.Provider deviceMonitorProvider, javax.inject.Provider clockProvider,
      javax.inject.Provider deviceCapabilityMonitorProvider, javax.inject.Provider idleMonitorProvider,
      javax.inject.Provider bluetoothScannerProvider) {
    this.component = component;
    this.activityMonitorProvider = activityMonitorProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.positionMonitorProvider = positionMonitorProvider;
    this.powerMonitorProvider = powerMonitorProvider;
    this.deviceMonitorProvider = deviceMonitorProvider;
    this.clockProvider = clockProvider;
    this.deviceCapabilityMonitorProvider = deviceCapabilityMonitorProvider;
    this.idleMonitorProvider = idleMonitorProvider;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
  }

  @Override
  public MonitorRegistry get() {
    // Providers are read in field order. The first cast that fails throws ClassCastException, and
    // the providers after it are not read.
    return provide(component, (ActivityMonitor) activityMonitorProvider.get(), (ConnectivityStatus) connectivityMonitorProvider.get(), (PositionProvider) positionMonitorProvider.get(), (PowerMonitor) powerMonitorProvider.get(), (LifeCycleDeviceMonitor) deviceMonitorProvider.get(), (ClockMonitor) clockProvider.get(), (DeviceCapabilityMonitor) deviceCapabilityMonitorProvider.get(), (IdleMonitor) idleMonitorProvider.get(), (BluetoothScanner) bluetoothScannerProvider.get());
  }

  public static MonitorFactory create(ServiceModule component,
      javax.inject.Provider activityMonitorProvider,
      javax.inject.Provider connectivityMonitorProvider,
      javax.inject.Provider positionMonitorProvider, javax.inject.Provider powerMonitorProvider,
      javax.inject.Provider deviceMonitorProvider, javax.inject.Provider clockProvider,
      javax.inject.Provider deviceCapabilityMonitorProvider, javax.inject.Provider idleMonitorProvider,
      javax.inject.Provider bluetoothScannerProvider) {
    return new MonitorFactory(component, activityMonitorProvider, connectivityMonitorProvider, positionMonitorProvider, powerMonitorProvider, deviceMonitorProvider, clockProvider, deviceCapabilityMonitorProvider, idleMonitorProvider, bluetoothScannerProvider);
  }

  /**
   * The argument order must match provideTrackingMonitors. The deviceCapabilityMonitor parameter
   * is typed as DeviceCapabilityMonitor.
   */
  public static MonitorRegistry provide(
      ServiceModule component, ActivityMonitor activityMonitor,
      ConnectivityStatus connectivityMonitor,
      PositionProvider positionMonitor, PowerMonitor powerMonitor,
      LifeCycleDeviceMonitor deviceMonitor, ClockMonitor clock,
      DeviceCapabilityMonitor deviceCapabilityMonitor, IdleMonitor idleMonitor,
      BluetoothScanner bluetoothScanner) {
    // Each argument goes through as given. Only the registry that comes back is null-checked, not
    // the nine inputs.
    MonitorRegistry trackingMonitors = component.provideTrackingMonitors(activityMonitor, connectivityMonitor, positionMonitor, powerMonitor, deviceMonitor, clock, deviceCapabilityMonitor, idleMonitor, bluetoothScanner);
    // A null registry from provideTrackingMonitors throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(trackingMonitors);
    return trackingMonitors;
  }
}
