/*
 * Holds a lateinit value a, an Int b starting at 0, and one shared a_2 instance c.
 */
package androidx.compose.foundation.lazy.layout

class h_2 {
    lateinit var a: Any

    @JvmField
    var b: Int = 0

    class a_2

    companion object {
        @JvmField
        val c = a_2()
    }
}
