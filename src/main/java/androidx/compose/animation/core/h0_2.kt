/*
 * Maps play time to a value by removing the delay, clamping to the duration and easing the
 * fraction. d estimates velocity from two samples of c, and e reports delay plus duration in
 * nanoseconds.
 */
package androidx.compose.animation.core

/**
 * Float animation spec that applies the easing [b] over a duration of [a] milliseconds,
 * preceded by an initial delay.
 */
class h0_2(
    @JvmField val a: Int,
    delayMillis: Int,
    @JvmField val b: z_2
) : f0_2 {
    /**
     * Milliseconds to nanoseconds, so 300 gives 300,000,000.
     */
    @JvmField
    val c: Long = a * 1_000_000L

    @JvmField
    val d: Long = delayMillis * 1_000_000L

    override fun c(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val duration = this.c
        var time = playTimeNanos - d
        if (time < 0) time = 0
        if (time > duration) time = duration
        // A zero duration jumps straight to the target instead of dividing by zero.
        val timeFraction = if (a == 0) 1f else time.toFloat() / duration
        val multiplier = b.a(timeFraction)
        // With initial 0, target 10 and multiplier 0.25 this gives 2.5.
        return targetValue * multiplier + initialValue * (1 - multiplier)
    }

    override fun d(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        var time = playTimeNanos - d
        if (time < 0) time = 0
        val duration = this.c
        if (time > duration) time = duration
        // When the clamped time is zero, including during the delay, the given velocity passes
        // through unchanged.
        if (time == 0L) return initialVelocity
        val prevValue =
            c(
                time - 1_000_000L,
                initialValue,
                targetValue,
                initialVelocity
            )
        val nextValue = c(time, initialValue, targetValue, initialVelocity)
        // The change over one millisecond times 1000 is a per-second rate, so samples of 2.0 then
        // 2.5 give 500.
        return (nextValue - prevValue) * 1000f
    }

    override fun e(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        return this.c + d
    }
}
