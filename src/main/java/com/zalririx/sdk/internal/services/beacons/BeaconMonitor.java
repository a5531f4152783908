package com.zalririx.sdk.internal.services.beacons;

import com.zalririx.sdk.internal.domains.BeaconScanEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

/**
 * Monitors the beacon service.
 */
public interface BeaconMonitor extends MonitorListener<BeaconScanEvent> {}
