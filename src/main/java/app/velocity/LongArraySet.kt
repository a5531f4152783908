/*
 * Keeps distinct Long values in insertion order in a growable array, with linear-time lookup and
 * removal.
 */
package app.velocity

import kotlin.math.max

class LongArraySet {
    @JvmField
    var values: LongArray = LongArray(0)
    @JvmField
    var size: Int = 0

    fun add(value: Long) {
        // Duplicates are ignored, so each value is stored once.
        if (contains(value)) return
        if (size >= values.size) {
            // Growth takes at least one slot, then doubles, so capacities go 0, 1, 2, 4.
            values = values.copyOf(max(size + 1, values.size * 2))
        }
        values[size++] = value
    }

    fun remove(value: Long) {
        for (i in 0..<size) {
            if (value == values[i]) {
                // Later values shift left to keep their order; the stale last slot stays but lies
                // beyond size.
                for (j in i..<size - 1) {
                    values[j] = values[j + 1]
                }
                size--
                break
            }
        }
    }

    operator fun contains(value: Long): Boolean {
        for (i in 0..<size) {
            if (values[i] == value) return true
        }
        return false
    }
}
