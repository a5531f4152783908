/*
 * Holds a single mutable integer count that starts at zero.
 */
package delta.counter

internal data class DeltaCounter(var count: Int = 0)
