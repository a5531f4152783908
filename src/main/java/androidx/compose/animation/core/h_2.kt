package androidx.compose.animation.core

/**
 * Supplies an n2_2 over vector type V for a converter from T.
 */
public interface h_2<T> {
    /**
     * Returns the [n2_2] for the given [converter].
     */
    public fun <V : p_2> a(
        converter: e2_2<T, V>
    ): n2_2<V>
}
