/*
 * Runs a frame-driven animation: the Float entry `a` and the variants `c` and `d` each build a
 * spec from a value, a velocity vector and an optional target, then hand it to `b`. Given
 * `Long.MIN_VALUE`, `b` schedules a first-frame callback; given a real start time, it evaluates
 * that frame at once through `e`. It then awaits one frame per pass while the scope's `i` flag
 * stays true. Each frame goes through `e`, which scales the elapsed time by `f`'s factor, updates
 * the running scope, copies it into the longer-lived `j_2` through `g`, and then calls the
 * caller's block.
 */
@file:JvmName("k1_2")

package androidx.compose.animation.core

import androidx.compose.runtime.h3_2
import callbacks.StateCallback
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * If converting `initialVelocity` gives null, the vector falls back to `c()` of the converted
 * initial value.
 */
suspend fun a(initialValue: Float, targetValue: Float, initialVelocity: Float, vectorizer: h_2<Float>, block: (Float, Float) -> Unit) {
    val animationState2Func = t_2.b;

    val initialValueBoxed = initialValue;
    val initialVelocityBoxed = initialVelocity;
    val targetValueBoxed = targetValue;

    val converter = animationState2Func.a;
    val initialVelocityVector = (converter(initialVelocityBoxed) as p_2?) ?: (converter(initialValueBoxed) as p_2).c();

    val targetBasedSpec = l1_2(
        vectorizer,
        animationState2Func,
        initialValueBoxed,
        targetValueBoxed,
        initialVelocityVector
    );

    val animationState2 = j_2(
        animationState2Func,
        initialValueBoxed,
        initialVelocityVector,
        56
    );

    // `Long.MIN_VALUE` makes `b` wait for a first frame instead of starting from a fixed time.
    b(animationState2, targetBasedSpec, Long.MIN_VALUE, g1_2(block, 0));
}

suspend fun <T, V : p_2> b(animationState2Var: j_2<T, V>, animationSpec: e_2<T, V>, startTimeNanos: Long, block: (g_2<T, V>) -> Unit) {
    val initialValue = animationSpec.f(0L)
    val initialVelocityVector = animationSpec.b(0L)
    // Shared with the frame callbacks; holds the running scope once the first frame has been handled.
    val lateInitScope = Ref.ObjectRef<g_2<T, V>>()
    try {
        // `Long.MIN_VALUE` is the "no start time" sentinel; the loop below relies on
        // `lateInitScope` already being set once this branch returns.
        if (startTimeNanos == Long.MIN_VALUE) {
            val durationScale = f(coroutineContext)
            val onFirstFrame = e1_2(lateInitScope, initialValue, animationSpec, initialVelocityVector, animationState2Var, durationScale, block)
            // `animationSpec.a()` picks which of the two schedulers runs the callback; the second
            // is looked up from `coroutineContext`.
            if (animationSpec.a()) {
                i0_2.a(onFirstFrame)
            } else {
                androidx.compose.runtime.e1_2.a(coroutineContext).d(i1_2(0, onFirstFrame))
            }
        } else {
            val animationState = g_2(
                initialValue,
                animationSpec.e(),
                initialVelocityVector,
                startTimeNanos,
                animationSpec.g(),
                startTimeNanos,
                StateCallback(animationState2Var, 2)
            )
            // The first frame is evaluated at `startTimeNanos` itself, and only then is the scope
            // published to `lateInitScope`.
            e(animationState, startTimeNanos, f(coroutineContext), animationSpec, animationState2Var, block)
            lateInitScope.element = animationState
        }
        // `e` clears this flag once `animationSpec.c` reports the play time as finished, which
        // ends the loop.
        while ((lateInitScope.element!!.i as h3_2<Boolean>).value) {
            // The scale is re-read on every pass, not cached from the first frame.
            val durationScale = f(coroutineContext)
            val onFrame = f1_2(lateInitScope, durationScale, animationSpec, animationState2Var, block)
            if (animationSpec.a()) {
                i0_2.a(onFrame)
            } else {
                androidx.compose.runtime.e1_2.a(coroutineContext).d(i1_2(0, onFrame))
            }
        }
    } catch (e: CancellationException) {
        val animationState = lateInitScope.element
        if (animationState != null) {
            (animationState.i as h3_2<Boolean>).value = false
        }
        val lastAnimationState = lateInitScope.element
        // `g` copies the scope's `g` into `animationState2Var.d`, so a mismatch means another run
        // has written newer frames; only a match clears `f`. The exception is rethrown so
        // cancellation still propagates.
        if (lastAnimationState != null && lastAnimationState.g == animationState2Var.d) {
            animationState2Var.f = false
        }
        throw e
    }
}

/**
 * Starts from the state's current value and velocity; `sequentialAnimation` reuses the last frame
 * time `d` as the start, so no extra frame is awaited.
 */
suspend fun <T, V : p_2> c(animationState2Var: j_2<T, V>, decaySpec: w_2<T>, sequentialAnimation: Boolean, block: (g_2<T, V>) -> Unit) {
    val value = (animationState2Var.b as h3_2<T>).value
    val velocityVector = animationState2Var.c
    val typeConverter = animationState2Var.a
    b(
        animationState2Var,
        v_2(decaySpec, typeConverter, value, velocityVector),
        if (sequentialAnimation) animationState2Var.d else Long.MIN_VALUE,
        block
    )
}

/**
 * Target-based counterpart of `c`; `targetValue` may be null and is passed straight to `l1_2`.
 */
suspend fun <V : p_2> d(animationState2Var: j_2<Float, V>, targetValue: Float?, vectorizer: h_2<Float>, sequentialAnimation: Boolean, block: (g_2<Float, V>) -> Unit) {
    val value = (animationState2Var.b as h3_2<Float>).value
    val typeConverter = animationState2Var.a
    val velocityVector = animationState2Var.c
    b(
        animationState2Var,
        l1_2(vectorizer, typeConverter, value, targetValue, velocityVector),
        if (sequentialAnimation) animationState2Var.d else Long.MIN_VALUE,
        block
    )
}

fun <T, V : p_2> e(animationState: g_2<T, V>, frameTimeNanos: Long, durationScale: Float, animationSpec: e_2<T, V>, animationState2: j_2<T, V>, block: (g_2<T, V>) -> Unit) {
    val playTimeNanos: Long
    // A zero scale skips the division and takes play time from `animationSpec.d()`. Otherwise,
    // with a frame at 16_000_000, `c` of 0 and scale 2, the play time is 8_000_000.
    if (durationScale == 0.0f) {
        playTimeNanos = animationSpec.d()
    } else {
        playTimeNanos = ((frameTimeNanos - animationState.c) / durationScale).toLong()
    }

    animationState.g = frameTimeNanos
    (animationState.e as h3_2<T>).value = animationSpec.f(playTimeNanos)
    animationState.f = animationSpec.b(playTimeNanos)
    // On finish, `h` records the final frame time and the running flag drops.
    if (animationSpec.c(playTimeNanos)) {
        animationState.h = animationState.g
        (animationState.i as h3_2<Boolean>).value = false
    }

    // `g` runs before `block`, so the long-lived state already holds this frame when the block
    // sees it.
    g(animationState, animationState2)
    block.invoke(animationState)
}

fun f(coroutineContext: CoroutineContext): Float {
    // Without a scale element in the context the factor defaults to 1.0; zero is allowed and is
    // handled in `e`.
    val scaleElement = coroutineContext[androidx.compose.ui.i_2.a_2.a]
    val value = if (scaleElement != null) {
        scaleElement.j()
    } else {
        1.0f
    }

    if (value < 0.0f) {
        // Only negative values reach `w0_2.b`; any value that gets past it is returned unchanged.
        w0_2.b("negative scale factor")
    }

    return value
}

fun <T, V : p_2> g(animationState: g_2<T, V>, animationState2: j_2<T, V>) {
    val value = (animationState.e as h3_2<T>).value
    (animationState2.b as h3_2<T>).value = value
    val a2VelocityVector = animationState2.c
    val b2VelocityVector = animationState.f
    // Components are written in place into the existing vector, using its own size, so the source
    // vector must have at least that many components.
    val size = a2VelocityVector.b()

    for (i in 0 until size) {
        a2VelocityVector.e(b2VelocityVector.a(i), i)
    }

    animationState2.e = animationState.h
    animationState2.d = animationState.g
    animationState2.f = (animationState.i as h3_2<Boolean>).value
}
