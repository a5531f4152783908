/*
 * Switches a text paint between fill and stroke drawing for a span, according to its DrawStyle.
 * For strokes, it copies width and miter, maps the integer join and cap codes to Paint enums, and
 * clears the path effect. Because the class implements UpdateAppearance, this runs on every draw.
 */
package text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle

class StyledCharacterStyle(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(p: TextPaint?) {
        // A null paint leaves nothing to update.
        p ?: return
        when (val d = drawStyle) {
            FillStyle -> p.style = Paint.Style.FILL
            is StrokeStyle -> {
                p.style = Paint.Style.STROKE
                p.strokeWidth = d.strokeWidth
                p.strokeMiter = d.strokeMiter
                // join values: 0 miter, 1 round, 2 bevel
                p.strokeJoin = when (d.join) {
                    // Any code outside 0..2 falls back to MITER, so a join of 5 draws mitered.
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // cap values: 0 butt, 1 round, 2 square
                p.strokeCap = when (d.cap) {
                    // Any code outside 0..2 falls back to BUTT, the same as 0.
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clearing the path effect stops a dash or other effect left on the paint from
                // changing the stroke.
                p.pathEffect = null
            }
        }
    }
}
