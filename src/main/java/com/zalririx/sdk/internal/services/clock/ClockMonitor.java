package com.zalririx.sdk.internal.services.clock;

import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor;
import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

/** Monitors the clock. */
public interface ClockMonitor extends SensorMonitor<ConnectivityMonitor> {
    /** Request a clock synchronization. */
    void sync();
}
