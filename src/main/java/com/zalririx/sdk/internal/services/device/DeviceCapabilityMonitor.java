package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.api.services.tracking.JourneyTracking;
import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

import java.util.EnumSet;

/**
 * Takes the set of reasons why tracking is idle.
 */
public interface DeviceCapabilityMonitor extends SensorMonitor<DeviceChangeListener> {
    void updateCapabilities(EnumSet<JourneyTracking.TrackingIdleReason> enumSet);
}
