/*
 * Draws a bullet in a paragraph's leading margin during Android text layout, using a brush, an
 * offset, an alpha and a fill or stroke style. The constructor rounds offset plus padding into an
 * integer leading width and derives the margin width from the total margin. getLeadingMargin
 * reports the indent, and drawLeadingMargin paints only on the line where the span starts. The
 * paint's style, and its alpha when one is set, are changed for the draw and restored afterward.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.graphics.e1_2
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle
import fonts.Typeface
import kotlin.math.absoluteValue
import kotlin.math.round
import kotlin.math.roundToInt

class BulletLeadingMarginSpan(
    val brush: e1_2,
    val offsetX: Float,
    val offsetY: Float,
    leadingPadding: Float,
    val alpha: Float,
    val drawStyle: DrawStyle,
    val typeface: Typeface,
    totalMargin: Float,
) : LeadingMarginSpan {
    /* we can't have float width, so use rounding */
    private val leadingWidth = (offsetX + leadingPadding).roundToInt()
    /**
     * Example: offsetX 3.4 and padding 2.2 give a leadingWidth of 6, and a totalMargin of 10.6
     * rounds to 11, so marginWidth is 5.
     */
    private val marginWidth = totalMargin.roundToInt() - leadingWidth

    /* Minimum and first line margin cannot be negative */
    override fun getLeadingMargin(first: Boolean): Int {
        // A marginWidth of 5 reports 0, while -4 reports 4. The first flag is ignored, so every
        // line gets the same indent.
        return if (marginWidth >= 0) 0 else marginWidth.absoluteValue
    }

    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?, x: Int, dir: Int,
        top: Int, baseline: Int, bot: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?,
    ) {
        // A null canvas returns before any paint state is touched.
        if (canvas == null) return
        // The vertical center is the float midpoint of the line, so top 10 and bot 31 give 20.5.
        val ctrY = ((top + bot) / 2.0f)
        // The bullet's x is the margin origin minus the leading width, clamped at 0. For example,
        // x 4 with a leadingWidth of 6 gives 0.
        val ctrX = (x - leadingWidth).takeIf { it >= 0 } ?: 0
        /*
            If it's not the first we should keep the white space,
            otherwise we draw two bullets on top of each other.
            Use instance identity, in case the text repeats itself
        */
        (text as Spanned)
            .takeIf { it.getSpanStart(this) == start && paint != null }
            ?.let {
                // The style is saved here so it can be put back after the draw.
                val oldStyle = paint!!.style
                when (val s = drawStyle) {
                    FillStyle -> paint.style = Paint.Style.FILL
                    is StrokeStyle -> {
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = s.strokeWidth
                        paint.strokeMiter = s.strokeMiter
                        // cap values: 0 butt, 1 round, 2 square
                        paint.strokeCap = when (s.cap) {
                            0 -> Paint.Cap.BUTT
                            1 -> Paint.Cap.ROUND
                            2 -> Paint.Cap.SQUARE
                            else -> Paint.Cap.BUTT
                        }
                        // join values: 0 miter, 1 round, 2 bevel
                        paint.strokeJoin = when (s.join) {
                            0 -> Paint.Join.MITER
                            1 -> Paint.Join.ROUND
                            2 -> Paint.Join.BEVEL
                            else -> Paint.Join.MITER
                        }
                        paint.pathEffect = null
                    }
                }
                // Both offsets are packed into one Long, with offsetX's raw float bits in the high
                // 32 bits and offsetY's in the low 32. The Y half is masked so a negative bit
                // pattern cannot sign-extend over the X half.
                val drawAction = BulletDrawAction(
                    this, (offsetX.toRawBits().toLong() shl 32)
                            or (offsetY.toRawBits().toLong() and 0xffffffffL),
                    dir, canvas, paint, ctrX, ctrY
                )
                // NaN alpha leaves the paint's own alpha untouched
                var oldAlpha: Int? = null
                if (!alpha.isNaN()) {
                    oldAlpha = paint.alpha
                    // Alpha 0.4 becomes round(102.0), which is 102 out of 255.
                    paint.alpha = round(alpha * 255.0f).toInt()
                }
                drawAction.invoke()
                if (oldAlpha != null) {
                    paint.alpha = oldAlpha
                }
                paint.style = oldStyle
            }
    }
}
