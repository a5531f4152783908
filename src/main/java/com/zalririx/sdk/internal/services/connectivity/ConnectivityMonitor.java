/*
 * Listener type that receives ClockInfoEvent values through the MonitorListener contract.
 */
package com.zalririx.sdk.internal.services.connectivity;

import com.zalririx.sdk.internal.domains.events.ClockInfoEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface ConnectivityMonitor extends MonitorListener<ClockInfoEvent> {}
