/*
 * Registry keyed by MonitorType: listeners are registered or removed per type, singly or in bulk,
 * and monitors are fetched by type and class.
 */
package com.zalririx.sdk.internal.services.monitor;

public interface MonitorRegistry {
    <T> T get(MonitorType monitorType, Class<T> cls);

    void register(MonitorType monitorType, MonitorListener monitorListener);

    void registerAll(MonitorListener... monitorListenerArr);

    void clear();

    void unregister(MonitorType monitorType, MonitorListener monitorListener);

    void unregisterAll(MonitorListener... monitorListenerArr);
}
