/*
 * Draws one string on a grid canvas at a point resolved from the layout's alignments, recoloring
 * it per draw when it contrasts poorly with the pixel under its baseline. For an opaque background
 * below a 4.5 ratio, ColorAdjuster walks the lightness toward white or black in a per-thread HSL
 * buffer, and recycle refreshes the default size from the paint.
 */
package app.cache

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import app.image.decode.BitmapDrawer
import com.cytadex.core.common.util.contrastRatio
import androidx.core.graphics.ColorUtils as HslConverter
import layout.Layout as LayoutParams
import kotlin.math.max
import kotlin.math.min

class TextLayer(
    layout: LayoutParams,
    private val text: String,
    textColor: Int,
    textSize: Float,
    typeface: Typeface
) : Layer(layout) {

    /**
     * Kept apart from paint.color, which draw overwrites, so each draw adjusts from the configured
     * color and not from the last adjusted one.
     */
    private val configuredColor = textColor

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        color = textColor
        this.textSize = textSize
        setTypeface(typeface)
    }

    override fun draw(
        gridCanvas: Canvas, tempBitmap: Bitmap, gridWidth: Int, gridHeight: Int,
        reqWidth: Int, reqHeight: Int, bitmapDrawer: BitmapDrawer
    ) {
        val startX = layout.horizontalAlignment.getLeftFor(
            layout.posX, layout.dx, reqWidth, gridWidth
        )
        val startY = layout.verticalAlignment.getTopFor(
            layout.posY, layout.dy, reqHeight, gridHeight
        )

        // Ascent is negative, so startY 10 and ascent -12 put the baseline at 22.
        val baseline = startY - paint.fontMetrics.ascent

        val bg = getPixelAt(tempBitmap, gridCanvas, startX, baseline)
        var textColor = configuredColor

        // Translucent background pixels skip the check and keep the configured color.
        if (Color.alpha(bg) >= 255) {
            val contrast = bg.contrastRatio(textColor)
            if (contrast < 4.5) {
                // RGBToHSL fills all three slots, and index 2, the lightness, is then changed in
                // place by ColorAdjuster.
                val hsl = hslBuffer.get() as FloatArray
                HslConverter.RGBToHSL(
                    Color.red(textColor),
                    Color.green(textColor),
                    Color.blue(textColor),
                    hsl
                )

                val blackContrast = bg.contrastRatio(android.graphics.Color.BLACK)
                val whiteContrast = bg.contrastRatio(android.graphics.Color.WHITE)

                // A tie goes to darkening.
                textColor = if (whiteContrast > blackContrast)
                    ColorAdjuster.lighten(bg, textColor, hsl)
                else ColorAdjuster.darken(bg, textColor, hsl)
            }
        }

        paint.color = textColor
        gridCanvas.drawText(text, startX, baseline, paint)
    }

    override fun recycle() {
        // Both values truncate, so ascent -12.5 and descent 3.2 give a height of 15.
        defaultWidth = paint.measureText(text).toInt()
        defaultHeight = (paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()
    }

    /**
     * Shifts the lightness of a color step by step until it reaches a contrast ratio of 4.5
     * against the background, or the lightness cannot move any further.
     */
    object ColorAdjuster {
        tailrec fun lighten(bg: Int, color: Int, hsl: FloatArray): Int {
            val contrast = bg.contrastRatio(color)
            if (contrast >= 4.5 || hsl[2] == 1f) return color

            // Lightness under 0.5 is first mirrored (0.3 becomes 0.7), then raised 0.1 per call
            // and clamped at 1, so the recursion ends.
            hsl[2] = if (hsl[2] < 0.5f) {
                1f - hsl[2]
            } else {
                min(1.0, (hsl[2] + 0.1f).toDouble()).toFloat()
            }

            val rgb = HslConverter.HSLToColor(hsl)
            // HSLToColor gives an opaque color, so the original alpha is restored.
            return lighten(bg, Color.argb(Color.alpha(color), Color.red(rgb), Color.green(rgb), Color.blue(rgb)), hsl)
        }

        tailrec fun darken(bg: Int, color: Int, hsl: FloatArray): Int {
            val contrast = bg.contrastRatio(color)
            if (contrast >= 4.5 || hsl[2] == 0f) return color

            // Mirror of lighten: lightness above 0.5 flips (0.8 becomes 0.2), then drops 0.1 per
            // call down to 0.
            hsl[2] = if (hsl[2] > 0.5f) {
                1f - hsl[2]
            } else {
                max(0.0, (hsl[2] - 0.1f).toDouble()).toFloat()
            }

            val rgb = HslConverter.HSLToColor(hsl)
            return darken(bg, Color.argb(Color.alpha(color), Color.red(rgb), Color.green(rgb), Color.blue(rgb)), hsl)
        }
    }

    companion object {
        /**
         * One buffer per thread, so draws on different threads never share HSL values.
         */
        val hslBuffer = object : ThreadLocal<FloatArray>() {
            override fun initialValue() = FloatArray(3)
        }
    }
}
