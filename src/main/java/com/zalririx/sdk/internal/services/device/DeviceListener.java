/*
 * Listener interface whose onEvent receives LifeCycleEvent values from the lifecycle device
 * monitor.
 */
package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface DeviceListener extends MonitorListener<LifeCycleEvent> {
}
