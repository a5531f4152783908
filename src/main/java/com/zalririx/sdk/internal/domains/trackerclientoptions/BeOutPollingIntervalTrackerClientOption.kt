/*
 * Holds an integer polling interval as a tracker client option, reusing the sync interval's
 * default duration, and converts to and from a "name:value" string.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration

data class BeOutPollingIntervalTrackerClientOption(
    val beOutPollingInterval: Int
) : TrackerClientOption(OptionName.BE_OUT_POLLING_INTERVAL) {
    companion object {
        val DEFAULT_POLL_INTERVAL: Duration = SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL
        fun fromString(trackerClientOptionString: String): BeOutPollingIntervalTrackerClientOption? = try {
            // Takes the second colon-separated piece, so "x:5" gives 5; a missing piece or
            // non-integer text throws inside the try and yields null.
            BeOutPollingIntervalTrackerClientOption(trackerClientOptionString.split(':')[1].toInt())
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        return "$optionName:$beOutPollingInterval"
    }
}
