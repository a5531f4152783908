/*
 * Wraps a millisecond count as a Duration, and compares it against any other Duration through that
 * side's toMillis value.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Duration

internal data class DurationRest(val value: Long) : Duration {
    override fun toMillis(): Long = value

    override fun compareTo(o: Duration): Int = this.value.compareTo(o.toMillis())
}
