/*
 * Listener interface whose onEvent receives PowerEvent values from power monitors.
 */
package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.domains.events.PowerEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface DeviceObserver extends MonitorListener<PowerEvent> {
}
