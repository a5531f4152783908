package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.InstantRest

/**
 * Represents an instant which is described as a Unix epoch milliseconds value.
 */
interface Instant : Comparable<Instant> {

    /**
     * Gets the milliseconds since the epoch, 1970-01-01T00:00:00Z.
     */
    fun toEpochMilli(): Long

    /**
     * Returns the result of adding `duration` to `this`.
     */
    fun add(duration: Duration): Instant =
        ofEpochMilli(toEpochMilli() + duration.toMillis())

    /**
     * Compares `this` instant with the specified `other` instant.
     */
    override operator fun compareTo(other: Instant): Int = toEpochMilli().compareTo(other.toEpochMilli())

    /**
     * Returns the `duration` from this instant to the specified `other` instant.
     */
    fun durationTo(other: Instant): Duration = Duration.between(this, other)

    /**
     * Checks if this instant indicates a point in time that is strictly later than the specified `other` instant.
     */
    fun isAfter(other: Instant): Boolean = toEpochMilli() > other.toEpochMilli()

    /**
     * Checks if this instant indicates a point in time that is strictly earlier than the specified `other` instant.
     */
    fun isBefore(other: Instant): Boolean = toEpochMilli() < other.toEpochMilli()

    /**
     * Returns the result of subtracting `duration` from `this`.
     */
    fun subtract(duration: Duration): Instant = ofEpochMilli(toEpochMilli() - duration.toMillis())

    /**
     * Arithmetic on epoch milliseconds uses plain Long math, so add and subtract overflow silently
     * near Long limits rather than throwing.
     */
    companion object {
        /**
         * Obtains an instance of [Instant] using milliseconds since the epoch, 1970-01-01T00:00:00Z.
         */
        @JvmStatic
        fun ofEpochMilli(epochMilli: Long): Instant = InstantRest(epochMilli)

        /**
         * Obtains the current instant from the system clock.
         */
        @JvmStatic
        fun now(): Instant = InstantRest(System.currentTimeMillis())

    }


}
