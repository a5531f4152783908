/*
 * Declares an index lookup returning x0_2.b_2 items with an (Int, Int) callback, and an Int
 * lookup.
 */
package androidx.compose.foundation.lazy.layout

interface g_2 {
    public abstract fun a(index: Int, callback: (Int, Int) -> Unit): List<x0_2.b_2>
    public abstract fun b(index: Int): Int
}
