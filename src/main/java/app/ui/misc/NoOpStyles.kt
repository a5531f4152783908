/*
 * Provides one shared CharacterStyle that leaves the text paint unchanged.
 */
package app.ui.misc

import android.text.TextPaint
import android.text.style.CharacterStyle

object NoOpStyles {

    @JvmField
    val style = NoOpCharacterStyle()

    class NoOpCharacterStyle : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint?) = Unit
    }
}
