/*
 * Wraps one mutable Int count; as a data class, equality and hashing compare that count.
 */
package counter

data class DeltaCounter(var count: Int)
