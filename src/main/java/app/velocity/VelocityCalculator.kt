package app.velocity

import androidx.compose.foundation.text.input.internal.a0_2
import androidx.compose.ui.input.pointer.util.a_2
import stacktrace.PreconditionFailures
import unit.PackedVelocity

/**
 * A helper class capable of calculating velocities.
 */
class VelocityCalculator {
    @JvmField
    val velocityTracker = a_2()

    /**
     * Calculates the velocity from the tracked positions.
     *
     * @param maximumVelocity packed value of the maximum magnitude of velocities; both components
     * must be positive.
     *
     * @return The packed value of the velocity.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = velocityTracker
        // The negated comparisons also reject NaN components, since NaN > 0 is false.
        if (!(PackedVelocity.x(maximumVelocity) > 0.0f) || !(PackedVelocity.y(maximumVelocity) > 0.0f)) {
            PreconditionFailures.checkFailed(
                "maximumVelocity should be a positive value. You specified=" + PackedVelocity.toDisplayString(maximumVelocity)
            )
        }
        // Each axis tracker gets its own component of maximumVelocity, and the two results are
        // combined into one packed velocity.
        return a0_2.c(tracker.a.b(PackedVelocity.x(maximumVelocity)), tracker.b.b(PackedVelocity.y(maximumVelocity)))
    }
}
