/*
 * Interface with a suspend c taking a MutatePriority and a block, e mapping Float to Float, and a
 * returning Boolean. b and d default to true.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority

public interface l0_2 {
    public suspend fun c(scrollPriority: MutatePriority, block: suspend (Any?) -> Unit)

    public fun e(pixels: Float): Float

    public fun a(): Boolean

    public fun b(): Boolean {
        return true
    }

    public fun d(): Boolean {
        return true
    }
}
