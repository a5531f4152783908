@file:JvmName("q0_2")

package androidx.compose.animation.core

import androidx.compose.runtime.m_2
import androidx.compose.runtime.r0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Remembers an animation of [transition] between two float values and keeps it registered with
 * the transition while it stays in composition.
 */
fun a(
  transition: InfiniteTransition,
  initialValue: Float,
  targetValue: Float,
  animationSpec: j0_2,
  composer: m_2,
  changed: Int,
  flags: Int,
): InfiniteTransition.a_2 {
  val start: Float = initialValue
  val end: Float = targetValue
  var remembered: Any? = composer.x()
  val empty = m_2.a_2.a
  if (remembered == empty) {
    remembered = transition.a_2(
      start,
      end,
      animationSpec,
    )
    composer.q(remembered)
  }
  val animation: InfiniteTransition.a_2 = remembered as InfiniteTransition.a_2
  // The updater is recreated when the start, end or spec changes so those changes reach the
  // running animation.
  val specChanged = composer.z(start) or composer.z(end) or composer.z(animationSpec)
  var update = composer.x()
  if (specChanged || update == empty) {
    val updater = n0_2(
      start,
      animation,
      end,
      animationSpec,
    )
    composer.q(updater)
    update = updater
  }
  val function = update as Function0<*>
  val effectScope: androidx.compose.runtime.o0_2 = r0_2.a
  // The updater runs after every composition, keeping the values current.
  composer.s(function)
  val transitionChanged = composer.z(transition)
  var effect = composer.x()
  // A new registration effect is made when the transition changes, so the old one is disposed and
  // the animation moves to the new transition.
  if (transitionChanged || effect == empty) {
    val action = o0_2(
      0,
      transition,
      animation,
    )
    composer.q(action)
    effect = action
  }
  r0_2.b(
    animation,
    effect as Function1<Any?, Any?>,
    composer,
  )
  return animation
}

/**
 * Returns the [InfiniteTransition] remembered in [composer], creating it on first use, and runs it.
 */
fun b(composer: m_2, changed: Int): InfiniteTransition {
  var remembered: Any? = composer.x()
  if (remembered == m_2.a_2.a) {
    val infiniteTransition = InfiniteTransition()
    composer.q(infiniteTransition)
    remembered = infiniteTransition
  }
  val infiniteTransition = remembered as InfiniteTransition
  // The transition is run on every call so its animations keep advancing.
  infiniteTransition.a(composer, 0)
  return infiniteTransition
}
