/*
 * Builds a w2_2 from the time-indexed entries in spec a. It walks the spec's hash map of time to
 * entry and converts each entry value to a vector with converter. It collects the times, adds 0
 * and spec.a when they have no entry, sorts the times, and hands times, vectors, spec.a and d0_2.d
 * to w2_2.
 */
package androidx.compose.animation.core

import checks.Checks
import app.clicks.IntHashCombiner

class s0_2<T>(@JvmField val a: b_2<T>) : y_2<T> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : p_2> a(converter: e2_2<T, V>): w2_2<V> {
        val spec = a
        val entries = spec.b
        // The extra capacity of 2 leaves room for the two times that may be added below.
        val times = androidx.collection.v_2(entries.e + 2)
        val vectors = androidx.collection.w_2<v2_2<V>>(entries.e)
        val keys = entries.b
        val values = entries.c
        val metadata = entries.a
        // Walks the occupied slots of the map's metadata groups.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slot = metadata[group]
                // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080
                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // This gives 8 for every group before lastIndex and 7 for the last group,
                    // whose shorter count then ends the walk.
                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (group shl 3) + j
                            val time = keys[index]
                            val entry = values[index] as a_2<T>
                            times.c(time)
                            // Each value is mapped by converter.a() into a vector and paired with
                            // the entry's b under the same time.
                            vectors.i(time, v2_2(converter.a().invoke(entry.a), entry.b))
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
        // Inserts 0 at the front of the list.
        if (!entries.a(0)) {
            val size = times.b
            if (size < 0) {
                Checks.fail("Index must be between 0 and size")
                throw NullPointerException()
            }
            times.d(size + 1)
            val content = times.a
            val currentSize = times.b
            if (currentSize != 0) {
                content.copyInto(content, 1, 0, currentSize)
            }
            content[0] = 0
            times.b++
        }
        // spec.a is appended only when it has no entry of its own.
        if (!entries.a(spec.a)) {
            times.c(spec.a)
        }
        val sortSize = times.b
        if (sortSize != 0) {
            // The times are sorted ascending in place over the used prefix, since the map walk
            // yields them in slot order.
            times.a.sort(0, sortSize)
        }
        return w2_2(times, vectors, spec.a, d0_2.d)
    }

    /**
     * An entry holding a value and a z_2; equality and hashing both use the two fields.
     */
    class a_2<T>(value: Any?, easing: z_2) : r0_2<T>(value, easing) {

        // Always throws.
        constructor() : this(null, throw NullPointerException())

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other is a_2<*>) {
                if (other.a == a && other.b == b) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            val value = a
            // The value's hash, 0 for null, is combined and then added to b's hash, so equal
            // entries hash alike.
            val combined = IntHashCombiner.combine(0, (value?.hashCode() ?: 0) * 31, 31)
            return b.hashCode() + combined
        }
    }

    class b_2<T> : t0_2<T, a_2<T>>() {
        /**
         * Creates an entry for value with d0_2.d, stores it under time in b, and returns it so the
         * caller can change its b later.
         */
        fun a(time: Int, value: Any?): a_2<T> {
            val entry = a_2<T>(value, d0_2.d)
            b.i(time, entry)
            return entry
        }
    }
}
