/*
 * Declares two no-argument operations, start and a, that implementers supply.
 */
package androidx.compose.runtime

interface l0_2 {
    fun start()
    fun a()
}
