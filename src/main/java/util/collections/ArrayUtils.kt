/*
 * Provides shared empty-array constants and binary searches over the first size elements of sorted
 * Int and Long arrays. A search returns the matching index, or the bitwise inverse of the
 * insertion point when the value is absent, which is always negative.
 */
package util.collections

object ArrayUtils {
    @JvmField
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)

    @JvmField
    val EMPTY_LONG_ARRAY = LongArray(0)

    /** True for a null or zero-length array. */
    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        // Only indices below size are searched, and that range must be sorted ascending. A size of
        // 0 sets hi to -1, skips the loop and returns -1.
        var hi = size - 1

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }

        // Example: searching [2,4,6] for 5 ends with lo 2 and returns -3. Applying inv again
        // recovers insertion point 2.
        return lo.inv()
    }

    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        // This works exactly like binarySearchInts but compares Long values.
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]

            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid // value found
            }
        }

        return lo.inv() // value not present
    }
}
