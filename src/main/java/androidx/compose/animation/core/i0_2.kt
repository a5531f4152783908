/*
 * Runs a frame callback on the context's frame clock, first routing it through a policy element
 * when the context holds one.
 */
@file:JvmName("i0_2")

package androidx.compose.animation.core

import kotlin.coroutines.coroutineContext

suspend fun <R> withInfiniteAnimationFrameNanos(onFrame: (Long) -> R): R {
    val policy = coroutineContext[androidx.compose.ui.platform.g1_2.a_2.a]
    if (policy == null) return androidx.compose.runtime.e1_2.a(coroutineContext).d(onFrame)
    val frameBlock: suspend () -> R = { androidx.compose.runtime.e1_2.a(coroutineContext).d(onFrame) }
    return policy.E(frameBlock)
}
