/*
 * Holds two Float values. a(density) converts b and b(density) converts a, both to Int through p0.
 * Equality compares each field with e3.g_2.b.
 */
package androidx.compose.foundation.lazy.layout

class i_2(
    @JvmField val a: Float,
    @JvmField val b: Float
) : s_2 {

    override fun a(density: e3.d_2): Int {
        return density.p0(b)
    }

    override fun b(density: e3.d_2): Int {
        return density.p0(a)
    }

    override fun equals(other: Any?): Boolean {
        return other is i_2 && e3.g_2.b(other.a, a) && e3.g_2.b(other.b, b)
    }

    override fun hashCode(): Int {
        return 31 * a.hashCode() + b.hashCode()
    }
}
