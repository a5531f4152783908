/*
 * Holds two optional d1_2 callbacks and compares instances by the identity of both, so two
 * wrappers around equal but distinct lambdas are not equal.
 */
package androidx.compose.foundation.text

class e1_2(
    function: Function1<d1_2, Unit>?,
    function1: Function1<d1_2, Unit>?,
    mask: Int
) {
    // Bits set in the mask mark arguments that fall back to null
    @JvmField
    val a: Function1<d1_2, Unit>? = if (mask and 4 != 0) null else function

    @JvmField
    val b: Function1<d1_2, Unit>? = if (mask and 16 != 0) null else function1

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if ((other is e1_2)
            && this.a === other.a && this.b === other.b
        ) {
            return true
        } else {
            return false
        }
    }

    /**
     * A null callback counts as 0; with hashes 1 and 2 the result is (1 * 961 + 2) * 31 = 29853.
     */
    override fun hashCode(): Int {
        val first = this.a
        var result = 0
        if (first != null) {
            result = first.hashCode()
        }

        result *= 961
        val second = this.b
        if (second != null) {
            result += second.hashCode()
        }

        return result * 31
    }

    companion object {
        /**
         * Mask 63 sets bits 4 and 16, so c holds null for both callbacks and hashes to 0.
         */
        @JvmField
        val c: e1_2 = e1_2(null, null, 63)
    }
}
