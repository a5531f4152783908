/*
 * Applies one typeface to spanned text for both drawing and measuring, so measured widths match
 * what is drawn.
 */
package app.text.style

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) { apply(ds) }

    override fun updateMeasureState(paint: TextPaint) { apply(paint) }

    private fun apply(style: TextPaint) { style.typeface = typeface }
}
