package com.zalririx.sdk.internal.services.clock

import java.util.Calendar

/**
 * Default system time zone without any adjustments.
 */
class SystemTimeZoneProvider : ClockSource2 {
    /**
     * @return current system timezone ID
     */
    override
    fun getSourceName(): String {
        // Reads the zone from a fresh Calendar on every call, so a later change of the device zone
        // is picked up.
        return Calendar.getInstance().timeZone.id
    }

}
