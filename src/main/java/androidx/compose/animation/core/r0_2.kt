/*
 * Base class pairing a value, cast unchecked to T, with a replaceable z_2.
 */
package androidx.compose.animation.core

abstract class r0_2<T>(a: Any?, b: z_2) {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val a: T = a as T

    @JvmField
    var b: z_2 = b
}
