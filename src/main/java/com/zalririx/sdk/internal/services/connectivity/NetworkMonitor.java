/*
 * Listener type that receives ConnectivityEvent values through the MonitorListener contract and is
 * the listener type for ConnectivityStatus.
 */
package com.zalririx.sdk.internal.services.connectivity;

import com.zalririx.sdk.internal.domains.ConnectivityEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface NetworkMonitor extends MonitorListener<ConnectivityEvent> {}
