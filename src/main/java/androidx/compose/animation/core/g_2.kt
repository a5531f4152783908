/*
 * Keeps the value in e, a velocity in f built by q_2.a from the initial vector, the frame time in
 * g, h starting at Long.MIN_VALUE and i starting true, while a, b, c and d stay fixed from
 * construction.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m1_2

class g_2<T, V : p_2>(
    value: T,
    @JvmField val a: e2_2<T, V>,
    initialVelocityVector: V,
    lastFrameTimeNanos: Long,
    @JvmField val b: T,
    @JvmField val c: Long,
    @JvmField val d: () -> Unit,
) {
    @JvmField
    val e: m1_2<T> = androidx.compose.runtime.j_2.i(value)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var f: V = q_2.a(initialVelocityVector) as V

    @JvmField
    var g: Long = lastFrameTimeNanos

    @JvmField
    var h: Long = Long.MIN_VALUE

    @JvmField
    val i: m1_2<Boolean> = androidx.compose.runtime.j_2.i(true)

    /**
     * Clears i before calling d, so d already reads false.
     */
    @Suppress("UNCHECKED_CAST")
    fun a() {
        (i as h3_2<Boolean>).value = false
        d.invoke()
    }
}
