/*
 * Composes a wheel picker over the captured items and pager state, labelled with the captured
 * string as an AnnotatedString and padded by the PaddingValues passed as the second argument; the
 * first argument is ignored. It derives changed flags for the padding and skips its group when
 * composer.p returns false.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.cytadex.core.design.component.picker.WheelPicker
import java.util.ArrayList
import layout.PaddingValues
import layout.padding

class WalkingPickerDialogContent(
  val items: ArrayList<*>,
  pagerState: c_2,
  val capturedParameter: String
  ): (Any?, Any?, Any?, Any?) -> Any? {

  val pagerState: PagerState = pagerState

  override fun invoke(receiver: Any?, argument: Any?, composerArgument: Any?, changedArgument: Any?): Any? {
    val paddingValues = argument as PaddingValues
    val composer = composerArgument as Composer
    var changed = changedArgument as Int
    // Only when bits 0x30 are unset, this ORs in 32 if composer.changed reports new padding and 16
    // otherwise.
    if ((changed and 0x30) == 0) {
      changed = changed or if (composer.changed(paddingValues)) 32 else 16
    }
    // (changed and 0x91) equals 144 only when bits 0x80 and 0x10 are set and bit 0 is clear. That
    // test and bit 0 go to composer.p, and a false result skips the group.
    if (composer.p(changed and 1, (changed and 0x91) != 144)) {
      Modifier.padding(paddingValues).let { modifier ->
        AnnotatedString(capturedParameter).let { text ->
          WheelPicker(items, pagerState, modifier, text, composer, 0)
        }
      }
    } else {
      composer.skipToGroupEnd()
    }
    return Unit
  }
}
