/*
 * Holds two composable bodies and picks one by the captured integer. With 0, it casts the captured
 * value to a String and shows it as text padded by the PaddingValues argument. With any other
 * value, it casts the captured value to n3_2 and draws a filled add icon. Both branches handle
 * flags the same way: they derive changed flags, pass them to composer.p and call skipToGroupEnd
 * when it returns false. Values kept across recompositions go through rememberedValue and
 * updateRememberedValue. The icon vector lives in the shared AddIconCache.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.animation.core.k2_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.f1_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.d_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.l_2
import androidx.compose.ui.semantics.t_2
import icons.AddIconCache
import layout.PaddingValues
import layout.padding
import app.listeners.LambdaDispatcher

class WalkingPreferencesDialogLambda(
  val capturedValue: Any?,
  val capturedParameters: Int
  ): (Any?, Any?, Any?, Any?) -> Any? {

  override fun invoke(receiver: Any?, argument: Any?, composerArgument: Any?, changedArgument: Any?): Any? {
    // A captured value of the wrong type for its branch throws ClassCastException at the cast, so
    // 0 must be paired with a String.
    when (this.capturedParameters) {
      0 -> {
        val text = capturedValue as String
        val paddingValues = argument as PaddingValues
        val composer = composerArgument as Composer
        var changed = changedArgument as Int
        // This is the same padding flag derivation as the picker content: 32 for new padding, 16
        // otherwise, applied only when bits 0x30 are unset.
        if ((changed and 0x30) == 0) {
          changed = changed or if (composer.changed(paddingValues)) 32 else 16
        }
        if (composer.p(changed and 1, (changed and 0x91) != 144)) {
          val modifier = Modifier.padding(paddingValues)
          // The semantics block takes no inputs, so it is created only while the slot is still
          // Composer.Empty and is reused on every later recomposition.
          var semanticsBlock = composer.rememberedValue()
          if (semanticsBlock === Composer.Empty) {
            semanticsBlock = k2_2(21)
            composer.updateRememberedValue(semanticsBlock)
          }
          // Only the text and the padded modifier carrying the semantics block are supplied; the
          // other arguments are passed as zero, false or null.
          g9_2.b(
            text,
            t_2.a(modifier, semanticsBlock as (Any?) -> Unit),
            0L,
            0L,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            262140
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        val state = capturedValue as n3_2
        val composer = composerArgument as Composer
        val changed = changedArgument as Int
        // This branch ignores the argument slot, so only the composer flag bits are tested, with
        // mask 0x81 against 128.
        if (composer.p(changed and 1, (changed and 0x81) != 128)) {
          // The layer block captures the state, so it is rebuilt whenever composer.changed reports
          // a different state, and also on the first composition, while the slot is empty. Without
          // the changed check, the stale state would keep being applied.
          val stateChanged = composer.changed(state)
          var layerBlock = composer.rememberedValue()
          if (stateChanged || layerBlock === Composer.Empty) {
            layerBlock = LambdaDispatcher(state, 13)
            composer.updateRememberedValue(layerBlock)
          }
          val modifier = l0_2.a(Modifier, layerBlock as (Any?) -> Unit)
          // A non-null cached icon skips all the vector building below.
          var icon = AddIconCache.icon
          if (icon == null) {
            // Builds the "Filled.Add" vector once and caches it
            val builder = c_2.a_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            l_2.a
            val fill = f1_2(b0_2.b)
            val path = d_2()
            path.f(19.0f, 13.0f)
            path.c(-6.0f)
            path.h(6.0f)
            path.c(-2.0f)
            path.h(-6.0f)
            val node = e_2.d_2(5.0f)
            val nodes = path.a
            nodes.add(node)
            path.h(-2.0f)
            path.c(6.0f)
            nodes.add(e_2.s_2(5.0f))
            path.c(2.0f)
            path.h(6.0f)
            path.c(6.0f)
            path.h(2.0f)
            path.a()
            // The collected path nodes and the fill must be added to the builder before
            // builder.b() produces the vector.
            c_2.a_2.a(builder, nodes, fill)
            icon = builder.b()
            AddIconCache.icon = icon
          }
          // The icon is drawn with a null content description and with the state-dependent layer
          // modifier.
          z3_2.b(icon, null, modifier, 0L, composer, 48, 8)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
    return Unit
  }
}
