/*
 * Index-based lookup that returns an f0_2 for a position.
 */
package androidx.compose.animation.core

interface r_2 {
    fun get(index: Int): f0_2
}
