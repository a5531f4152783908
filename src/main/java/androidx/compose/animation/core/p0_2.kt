package androidx.compose.animation.core

import androidx.compose.runtime.n0_2

/** Undoes the registration made for the values held in [b] and [c], chosen by [a]. */
class p0_2(
  @JvmField val a: Int,
  @JvmField val b: Any?,
  @JvmField val c: Any?,
) : n0_2 {

  override fun dispose() {
    // Selector 0 reverses the registration made by selector 0 of the matching action.
    when (a) {
      0 -> {
        val transition = b as InfiniteTransition
        val animation = c as InfiniteTransition.a_2
        transition.a.j(animation)
        return
      }

      else -> {
        (b as androidx.compose.foundation.lazy.layout.h1_2).c.k(c)
        return
      }
    }
  }
}
