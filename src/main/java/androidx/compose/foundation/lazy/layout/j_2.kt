/*
 * Supplies an x0_2.b_2 whose c() and cancel() both do nothing.
 */
package androidx.compose.foundation.lazy.layout

object j_2 : x0_2.b_2 {
    override fun c() {}
    override fun cancel() {}
}
