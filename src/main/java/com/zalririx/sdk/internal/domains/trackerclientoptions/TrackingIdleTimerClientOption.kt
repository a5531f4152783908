/*
 * Wraps the tracking idle timer as a Duration and round-trips it through
 * "trackingIdleTimer:MILLIS"; toString writes whole milliseconds and fromString reads them back,
 * returning null on bad input.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import android.annotation.SuppressLint
import com.zalririx.sdk.api.domains.Duration

internal data class TrackingIdleTimerClientOption(val trackingIdleTimer: Duration) :
    TrackerClientOption(OptionName.TRACKING_IDLE_TIMER) {

    override fun toString(): String {
        return "$optionName:${trackingIdleTimer.toMillis()}"
    }

    companion object {
        const val DEFAULT_TRACKING_IDLE_TIMER = 180_000
        const val TAG = "TrackingIdleTimerClientOption"

        @SuppressLint("LongLogTag")
        fun fromString(trackerClientOptionString: String): TrackingIdleTimerClientOption? {
            trackerClientOptionString.split(":", limit = 2).let {
                return when (it.size) {
                    2 -> {
                        try {
                            // The value must fit in an Int: "trackingIdleTimer:180000" gives
                            // Duration.ofMillis(180000), while "trackingIdleTimer:3000000000"
                            // overflows Int and is rejected as a NumberFormatException.
                            val millis = it[1].toInt()
                            TrackingIdleTimerClientOption(Duration.ofMillis(millis.toLong()))
                        } catch (e: NumberFormatException) {
                            e.toString()
                            return null
                        }
                    }

                    else -> {
                        // A string with no colon splits into one piece and yields null.
                        it.toString()
                        return null
                    }
                }
            }
        }
    }
}
