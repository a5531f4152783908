package com.zalririx.sdk.internal.services.activity;

import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

/**
 * The activity monitor service.
 */
public interface ActivityMonitor extends SensorMonitor<ActivityListener> {}
