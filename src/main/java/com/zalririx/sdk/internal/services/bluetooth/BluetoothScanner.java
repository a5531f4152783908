package com.zalririx.sdk.internal.services.bluetooth;

import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

/**
 * Bluetooth scanner service.
 */
public interface BluetoothScanner extends SensorMonitor<BluetoothMonitor> {
    /**
     * Starts a scan.
     */
    void startScan();
}
