/*
 * Idle monitor whose registered listeners are IdleEventListener instances.
 */
package com.zalririx.sdk.internal.services.idle;

import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

public interface IdleMonitor extends SensorMonitor<IdleEventListener> {
}
