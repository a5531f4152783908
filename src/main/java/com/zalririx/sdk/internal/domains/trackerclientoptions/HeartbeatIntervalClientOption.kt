/*
 * Carries a heartbeat interval Duration as a tracker client option, defaulting to 30 seconds, and
 * converts it to and from a "name:millis" string.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.TimeUnit

data class HeartbeatIntervalClientOption(val heartbeatInterval: Duration) :
    TrackerClientOption(OptionName.HEARTBEAT_INTERVAL) {
    companion object {
        val defaultInterval: Duration = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30))
        fun fromString(trackerClientOptionString: String): HeartbeatIntervalClientOption? {
            // Limit 2 keeps any further colons in the value, so "x:1:2" fails toInt and returns
            // null, while "x:30000" yields 30000 ms.
            val parts: Array<String> = trackerClientOptionString.split(":".toRegex(), limit = 2).toTypedArray()
            if (parts.size == 2) {
                val value: String = parts[1]
                try {
                    val interval = Duration.ofMillis(value.toInt().toLong())
                    return HeartbeatIntervalClientOption(interval)
                } catch (e: NumberFormatException) {
                    return null
                }
            }
            return null
        }
    }

    /**
     * Writes milliseconds, the unit fromString expects, so this output can be parsed back.
     */
    override fun toString(): String {
        return "$optionName:${heartbeatInterval.toMillis()}"
    }
}
