package com.zalririx.sdk.internal.services.monitor;

/**
 * Common contract for monitors; getType selects the registry slot.
 */
public interface SensorMonitor {
    void update(Object t);

    void reset();

    void attach(Object factory);

    MonitorType getType();

}
