/*
 * A mutable pair of a timestamp and a float sample, both defaulting to zero.
 */
package app.velocity

data class DataPointAtTime(
    @JvmField var time: Long = 0,
    @JvmField var dataPoint: Float = 0.0f
)
