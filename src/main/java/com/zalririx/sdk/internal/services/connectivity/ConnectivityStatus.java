/*
 * Reports the current connection and whether one exists, and as a SensorMonitor it is
 * parameterized by NetworkMonitor listeners.
 */
package com.zalririx.sdk.internal.services.connectivity;

import com.zalririx.sdk.internal.domains.ConnectivityEvent;
import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

/** Provides information about the connectivity. */
public interface ConnectivityStatus extends SensorMonitor<NetworkMonitor> {

    ConnectivityEvent.Connection getConnection();

    boolean isConnected();

}
