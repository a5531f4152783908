/*
 * Copies a vector by calling c() on it, then writing each of the copy's b() components from the
 * source with e.
 */
package androidx.compose.animation.core

object q_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : p_2> a(vector: T): T {
        val copy = vector.c()
        val size = copy.b()
        for (i in 0 until size) {
            copy.e(vector.a(i), i)
        }
        return copy as T
    }
}
