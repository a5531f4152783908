/*
 * Extends n2_2 with a() defaulting to false.
 */
package androidx.compose.animation.core

interface r2_2<V : p_2> : n2_2<V> {
    override fun a(): Boolean {
        return false
    }
}
