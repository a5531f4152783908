package com.zalririx.sdk.internal.services.bluetooth;

import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

/**
 * Monitors the bluetooth scanning service.
 */
public interface BluetoothMonitor extends MonitorListener<BluetoothStatusEvent> {
}
