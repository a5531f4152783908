package com.zalririx.sdk.api.domains

import android.os.SystemClock
import com.zalririx.sdk.internal.domains.DurationRest

/**
 * Represents a duration which is described as a milliseconds value.
 */
interface Duration : Comparable<Duration> {

    /**
     * Gets the length of this duration in milliseconds.
     */
    fun toMillis(): Long

    /** This duration less [other]. */
    fun subtract(other: Duration): Duration = ofMillis(toMillis() - other.toMillis())

    /** The same length without its sign. */
    fun abs(): Duration = ofMillis(kotlin.math.abs(toMillis()))

    companion object {
        fun ofMillis(millis: Long): Duration = DurationRest(millis)

        /**
         * The duration from `start` to `end`; negative when `end` is earlier.
         */
        fun between(start: Instant, end: Instant): Duration =
            DurationRest(end.toEpochMilli() - start.toEpochMilli())

        fun zero(): Duration = DurationRest(0)

        /**
         * Time since boot, including deep sleep.
         */
        fun elapsedRealtime(): Duration = DurationRest(SystemClock.elapsedRealtime())
    }
}
