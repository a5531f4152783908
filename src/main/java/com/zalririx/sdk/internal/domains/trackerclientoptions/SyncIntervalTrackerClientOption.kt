/*
 * Holds the sync interval as an Int and round-trips it through "syncInterval:N"; any parse failure
 * gives null instead of throwing.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.TimeUnit

internal data class SyncIntervalTrackerClientOption(val syncInterval: Int) :
    TrackerClientOption(OptionName.SYNC_INTERVAL) {

    override fun toString(): String {
        return "$optionName:$syncInterval"
    }

    companion object {
        /**
         * Thirty seconds, built as 30 × 1000 = 30000 milliseconds.
         */
        var DEFAULT_SYNC_INTERVAL: Duration = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30L))

        fun fromString(trackerClientOptionString: String): SyncIntervalTrackerClientOption? {
            return try {
                trackerClientOptionString.split(':', limit = 2)
                    .let {
                        when (it.size) {
                            // For "syncInterval:30" this yields 30, while "syncInterval:abc"
                            // throws in toInt and is caught below.
                            2 -> SyncIntervalTrackerClientOption(it[1].toInt())
                            else -> null
                        }
                    }
            } catch (e: Exception) {
                null
            }
        }
    }
}
