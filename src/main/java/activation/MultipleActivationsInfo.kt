/*
 * Wraps a single activation count in an immutable data class.
 */
package activation

public data class MultipleActivationsInfo(val numberOfActivations: Int)
