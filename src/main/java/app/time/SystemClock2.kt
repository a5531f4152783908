/*
 * Reports the current wall-clock time as an Instant, in milliseconds.
 */
package app.time

import ig0.a_2
import kotlin.time.Instant

internal class SystemClock2 : a_2 {
    override fun now(): Instant = Instant.fromEpochMilliseconds(System.currentTimeMillis())
}
