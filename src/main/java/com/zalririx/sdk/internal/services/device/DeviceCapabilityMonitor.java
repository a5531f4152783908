package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

import java.util.EnumSet;

/**
 * The set passed in is a raw EnumSet, so its element type is unchecked.
 */
public interface DeviceCapabilityMonitor extends SensorMonitor {
    void updateCapabilities(EnumSet enumSet);
}
