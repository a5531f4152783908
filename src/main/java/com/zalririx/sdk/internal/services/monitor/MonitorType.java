/*
 * Monitor kinds used as MonitorRegistry keys; the Kotlin entries field holds every constant as an
 * EnumEntries list.
 */
package com.zalririx.sdk.internal.services.monitor;

public enum MonitorType {
    ACTIVITY,
    CONNECTIVITY,
    POSITION,
    POWER,
    LIFECYCLE,
    CLOCK_INFO,
    BEACON_SCAN,
    TRACKING_IDLE,
    IDLE_ANALYTICS,
    BLUETOOTH_STATUS;

    private static final kotlin.enums.EnumEntries<MonitorType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
