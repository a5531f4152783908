/*
 * Walks the entries of c.a in order, advancing the cursor f. A b_2 entry becomes a y2_2 built with
 * the a.h value captured at construction, a u0_2 entry becomes an m3_2 tied to its own position f
 * - 1, and any other entry goes to s_2.b. A null c.a yields no elements.
 */
package androidx.compose.runtime

class k3_2(
    @JvmField val a: x2_2,
    @JvmField val b: Int,
    @JvmField val c: u0_2,
    @JvmField val d: l3_2
) : Iterator<Any> {
    @JvmField
    var f = 0

    @JvmField
    val e = a.h

    override fun hasNext(): Boolean {
        val objects = c.a
        return objects != null && f < objects.size
    }

    override fun next(): Any {
        val objects = c.a
        val data = objects?.get(f++)
        return when {
            data is b_2 -> y2_2(a, data.a, e)

            data is u0_2 -> m3_2(a, b, data, o2_2(d, f - 1))

            else -> s_2.b("Unexpected group information structure")
        }
    }
}
