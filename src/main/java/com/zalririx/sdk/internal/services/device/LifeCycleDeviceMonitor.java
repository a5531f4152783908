/*
 * Lifecycle monitor with DeviceListener listeners; it accepts either a bare lifecycle state or a
 * full event, and reports connection as a PowerSource.
 */
package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

public interface LifeCycleDeviceMonitor extends SensorMonitor<DeviceListener>, PowerSource {
    void onLifeCycleState(LifeCycleEvent.LifeCycleState lifeCycleState);

    void onLifeCycleEvent(LifeCycleEvent lifeCycleEvent);

}
