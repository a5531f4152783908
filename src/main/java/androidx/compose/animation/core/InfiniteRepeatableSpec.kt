/*
 * Describes an endlessly repeating duration-based animation. vectorize wraps the inner spec's
 * vectorized form together with the repeat mode and start offset, and equality and hashing compare
 * those same three fields.
 */
package androidx.compose.animation.core

class InfiniteRepeatableSpec<T>(
    val animation: DurationBasedAnimationSpec<T>,
    val repeatMode: RepeatMode,
    val initialStartOffset: Long
) : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        return VectorizedInfiniteRepeatableSpec(
            animation.vectorize(converter),
            repeatMode,
            initialStartOffset
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is InfiniteRepeatableSpec<*> &&
                other.animation == animation &&
                other.repeatMode == repeatMode &&
                other.initialStartOffset == initialStartOffset
    }

    override fun hashCode(): Int {
        // Combines the three fields that equals compares with the usual multiplier of 31, so equal
        // specs get equal hashes.
        var result = animation.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + initialStartOffset.hashCode()
        return result
    }
}
