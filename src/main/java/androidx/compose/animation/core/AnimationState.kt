/*
 * Holds an animation's current value as Compose state, with its velocity, frame timestamps and
 * running flag. The velocity is stored as a vector and is converted back to T through the type
 * converter on each read.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class AnimationState<T, V : AnimationVector>(
    val typeConverter: TwoWayConverter<T, V>,
    initialValue: T,
    initialVelocityVector: V?,
    var lastFrameTimeNanos: Long,
    var finishedTimeNanos: Long,
    var isRunning: Boolean,
) : State<T> {

    /**
     * Builds a state that has not run yet: both timestamps start at Long.MIN_VALUE and isRunning
     * starts false.
     */
    constructor(
        typeConverter: TwoWayConverter<T, V>,
        initialValue: T,
        initialVelocityVector: V? = null
    ) : this(
        typeConverter = typeConverter,
        initialValue = initialValue,
        initialVelocityVector = initialVelocityVector,
        lastFrameTimeNanos = Long.MIN_VALUE,
        finishedTimeNanos = Long.MIN_VALUE,
        isRunning = false
    )

    val velocity: T
        get() = typeConverter.convertFromVector(velocityVector)

    override val value: T by mutableStateOf(initialValue)

    /**
     * Uses a copy of the given velocity. When none is given, it converts the initial value to a
     * vector and resets all of its components to zero.
     */
    var velocityVector: V = (initialVelocityVector?.copy()
        ?: typeConverter.convertToVector(initialValue).apply { reset() })

    override fun toString(): String {
        return "AnimationState(value=$value, " +
                "velocity=$velocity, " +
                "isRunning=$isRunning, " +
                "lastFrameTimeNanos=$lastFrameTimeNanos, " +
                "finishedTimeNanos=$finishedTimeNanos)"
    }
}
