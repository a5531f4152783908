/*
 * Listener interface whose onEvent receives DataEvent values from device-change monitors.
 */
package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.domains.DataEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface DeviceChangeListener extends MonitorListener<DataEvent> {
}
