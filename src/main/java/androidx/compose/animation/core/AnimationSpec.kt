/*
 * Factory functions that build animation specs with defaults: a restarting infinite repeat with no
 * start offset, a zero-delay snap, a non-bouncy medium-stiffness spring and an eased tween.
 */
package androidx.compose.animation.core

fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>): InfiniteRepeatableSpec<T> {
    return InfiniteRepeatableSpec(animation = animation, repeatMode = RepeatMode.Restart, initialStartOffset = 0L)
}

fun <T> snap(): SnapSpec<T> = SnapSpec<T>(0)

public fun <T> spring(
    dampingRatio: Float = Spring.DampingRatioNoBouncy,
    stiffness: Float = Spring.StiffnessMedium,
    visibilityThreshold: T? = null
): SpringSpec<T> =
    SpringSpec(dampingRatio, stiffness, visibilityThreshold)

public fun <T> tween(
    durationMillis: Int = DefaultDurationMillis,
    delayMillis: Int = 0,
    easing: Easing = FastOutSlowInEasing
): TweenSpec<T> = TweenSpec(durationMillis, delayMillis, easing)

/**
 * Tween length in milliseconds used when the caller gives none.
 */
internal const val DefaultDurationMillis: Int = 300
