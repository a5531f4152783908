/*
 * Declares float reads and writes by index, an Int query and a copy.
 */
package androidx.compose.animation.core

abstract class p_2 {
  abstract fun b(): Int
  abstract fun a(index: Int): Float
  abstract fun e(value: Float, index: Int)
  abstract fun d()
  abstract fun c(): p_2
}
