/*
 * Supplies the current instant through a single now method.
 */
package time

import kotlin.time.Instant

internal interface Clock {
    fun now(): Instant
}
