/*
 * Slants text by a fixed horizontal skew, both when drawing and when measuring.
 */
package app.text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewXSpan(val skew: Float) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) { apply(ds) }

    override fun updateMeasureState(ds: TextPaint) { apply(ds) }

    private fun apply(paint: TextPaint) {
        // Adds to the existing skew instead of replacing it, so overlapping spans stack.
        paint.textSkewX = paint.textSkewX + skew
    }
}
