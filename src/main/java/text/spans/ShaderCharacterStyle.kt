/*
 * Applies a brush's shader and an alpha to span text. The current size lives in Compose state, and
 * the shader is a derived state built from a lambda object that receives this span, so its value
 * is recomputed only when state it read changes. On each draw, the alpha is applied first and the
 * current shader is set second.
 */
package text.spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.foundation.gestures.i0_2
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.c1_2
import geometry.Size
import painting.PaintAlphaHelper

class ShaderCharacterStyle(val brush: c1_2, val alpha: Float) : CharacterStyle(), UpdateAppearance {
    // packed NaN width and height: size not known yet
    val sizeState = mutableStateOf(Size(9205357640488583168L))
    val shader = derivedStateOf(i0_2(this, 11))

    override fun updateDrawState(paint: TextPaint) {
        PaintAlphaHelper.applyAlpha(paint, alpha)
        // A null value clears any shader the paint already had.
        paint.shader = shader.value as Shader?
    }
}
