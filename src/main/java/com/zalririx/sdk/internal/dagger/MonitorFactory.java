package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.activity.ActivityMonitor;
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner;
import com.zalririx.sdk.internal.utils.Clock;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor;
import com.zalririx.sdk.internal.services.device.DeviceMonitor;
import com.zalririx.sdk.internal.services.device.DeviceService;
import com.zalririx.sdk.internal.services.device.PowerMonitor;
import com.zalririx.sdk.internal.services.idle.IdleMonitor;
import com.zalririx.sdk.internal.services.monitor.TrackingMonitors;
import com.zalririx.sdk.internal.services.position.PositionMonitor;

/**
 * Builds TrackingMonitors from nine collaborators, each fetched fresh from its own provider on
 * every get().
 */
public final class MonitorFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 activityMonitorProvider;

  private final cd0.a_2 connectivityMonitorProvider;

  private final cd0.a_2 positionMonitorProvider;

  private final cd0.a_2 powerMonitorProvider;

  private final cd0.a_2 deviceMonitorProvider;

  private final cd0.a_2 clockProvider;

  /**
   * The name says capability monitor, but get() casts this provider's value to DeviceService. The
   * bound provider must yield that type.
   */
  private final cd0.a_2 deviceCapabilityMonitorProvider;

  private final cd0.a_2 idleMonitorProvider;

  private final cd0.a_2 bluetoothScannerProvider;

  /**
   * The constructor and create() take the providers in the same order as provide() takes its
   * values. Swapping two of the same declared type would compile and bind the wrong provider.
   */
  public MonitorFactory(ServiceModule component,
      cd0.a_2 activityMonitorProvider,
      cd0.a_2 connectivityMonitorProvider,
      cd0.a_2 positionMonitorProvider, cd0.a_2 powerMonitorProvider,
      cd0.a_2 deviceMonitorProvider, cd0.a_2 clockProvider,
      cd0.a_2 deviceCapabilityMonitorProvider, cd0.a_2 idleMonitorProvider,
      cd0.a_2 bluetoothScannerProvider) {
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
  public TrackingMonitors get() {
    // Providers are read left to right, so their side effects, such as first-time creation, happen
    // in this order. Any cast that does not match its provider's real type throws
    // ClassCastException.
    return provide(component, (ActivityMonitor) activityMonitorProvider.get(), (ConnectivityMonitor) connectivityMonitorProvider.get(), (PositionMonitor) positionMonitorProvider.get(), (PowerMonitor) powerMonitorProvider.get(), (DeviceMonitor) deviceMonitorProvider.get(), (Clock) clockProvider.get(), (DeviceService) deviceCapabilityMonitorProvider.get(), (IdleMonitor) idleMonitorProvider.get(), (BluetoothScanner) bluetoothScannerProvider.get());
  }

  public static MonitorFactory create(ServiceModule component,
      cd0.a_2 activityMonitorProvider,
      cd0.a_2 connectivityMonitorProvider,
      cd0.a_2 positionMonitorProvider, cd0.a_2 powerMonitorProvider,
      cd0.a_2 deviceMonitorProvider, cd0.a_2 clockProvider,
      cd0.a_2 deviceCapabilityMonitorProvider, cd0.a_2 idleMonitorProvider,
      cd0.a_2 bluetoothScannerProvider) {
    return new MonitorFactory(component, activityMonitorProvider, connectivityMonitorProvider, positionMonitorProvider, powerMonitorProvider, deviceMonitorProvider, clockProvider, deviceCapabilityMonitorProvider, idleMonitorProvider, bluetoothScannerProvider);
  }

  /**
   * The argument order must match provideTrackingMonitors. The deviceCapabilityMonitor parameter
   * is typed as DeviceService.
   */
  public static TrackingMonitors provide(
      ServiceModule component, ActivityMonitor activityMonitor,
      ConnectivityMonitor connectivityMonitor,
      PositionMonitor positionMonitor, PowerMonitor powerMonitor,
      DeviceMonitor deviceMonitor, Clock clock,
      DeviceService deviceCapabilityMonitor, IdleMonitor idleMonitor,
      BluetoothScanner bluetoothScanner) {
    // The module gets the values exactly as fetched; none is checked or changed here.
    TrackingMonitors trackingMonitors = component.provideTrackingMonitors(activityMonitor, connectivityMonitor, positionMonitor, powerMonitor, deviceMonitor, clock, deviceCapabilityMonitor, idleMonitor, bluetoothScanner);
    dagger.internal.Preconditions.checkNotNullFromProvides(trackingMonitors);
    return trackingMonitors;
  }
}
