/*
 * Abstract power monitor: getType reports POWER from a fixed field, and subclasses supply refresh
 * and the charging check; its listeners are DeviceObservers.
 */
package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.services.monitor.MonitorType;
import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

public abstract class PowerMonitor implements SensorMonitor<DeviceObserver> {
    private final MonitorType type = MonitorType.POWER;

    @Override
    public MonitorType getType() {
        return this.type;
    }

    public abstract void refresh();

    public abstract boolean isCharging();
}
