/*
 * Draws one loaded image into a region of a shared bitmap, recoloring it first so it stays
 * readable against what is already painted beneath it. Padding is read from the drawable at
 * construction. recycle derives the default size from the intrinsic size, scale and layout limits.
 * draw fits, aligns, tints and paints the drawable, then clears the pending load target. Every
 * step needs the resolver's drawable to be set; a null drawable makes construction and each method
 * fail with IllegalStateException.
 */
package app.cache

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import app.cache.ImageDrawableResolver.Companion.CANVAS_HOLDER
import app.cache.ImageDrawableResolver.Companion.INVERT_FILTER
import app.cache.ImageDrawableResolver.Companion.MATRIX_HOLDER
import app.cache.ImageDrawableResolver.ContrastUtils
import app.image.decode.BitmapDrawer
import com.bumptech.glide.Glide
import com.cytadex.core.common.util.contrastRatio
import com.cytadex.core.common.util.hsvBuffer
import com.cytadex.core.common.util.isColorDifferenceAbove
import com.cytadex.core.image.mvf.image.ColorAdjustment
import kotlin.math.min
import layout.Layout as LayoutParams

/** A layer containing an image. */
class ImageLayer constructor(
        layout: LayoutParams,
        private val drawableResolver: ImageDrawableResolver,
        private val tint: Int?,
        private val colorAdjustment: ColorAdjustment,
        private val scale: Float
) : Layer(layout) {

    private val paddingLeft: Int
    private val paddingTop: Int
    private val paddingRight: Int
    private val paddingBottom: Int

    /**
     * The drawable's padding is captured once and reported through offsetX, offsetY, extraX and
     * extraY.
     */
    init {
        val padding = Rect()
        val drawable = drawableResolver.tintedDrawable
                ?: error("Did you call resolve(Image) or considered resolving failure?")
        drawable.getPadding(padding)
        paddingLeft = padding.left
        paddingTop = padding.top
        paddingRight = padding.right
        paddingBottom = padding.bottom
    }

    override fun draw(canvas: Canvas, mutableBitmap: Bitmap, availableWidth: Int,
                      availableHeight: Int, requestedWidth: Int, requestedHeight: Int,
                      bitmapDrawer: BitmapDrawer) {
        // A requested size of -1 takes the whole available size.
        var drawnWidth = if (requestedWidth == -1) availableWidth else requestedWidth
        var drawnHeight = if (requestedHeight == -1) availableHeight else requestedHeight
        // Example: 200 by 200 requested in 100 by 50 gives factor min(0.5, 0.25) = 0.25, so the
        // image is drawn at 50 by 50 with its aspect ratio kept.
        if (drawnWidth > availableWidth || drawnHeight > availableHeight) {
            // Requested size is too large! Make it smaller to fit.
            val factor = min(availableWidth / drawnWidth.toFloat(),
                    availableHeight / drawnHeight.toFloat())
            drawnWidth = (drawnWidth * factor).toInt()
            drawnHeight = (drawnHeight * factor).toInt()
        }

        // Align the drawn size within the available area
        val x = layout.horizontalAlignment.getLeftFor(layout.posX, layout.dx, drawnWidth,
                availableWidth)
        val y = layout.verticalAlignment.getTopFor(layout.posY, layout.dy, drawnHeight,
                availableHeight)
        val left = x.toInt()
        val top = y.toInt()

        // Only tintable images sample the pixel under the center of the drawn area. Others use
        // transparent, which leaves any tint unchanged.
        val backgroundColor =
                if (drawableResolver.shouldTint) getPixelAt(mutableBitmap, canvas, left + 0.5f * drawnWidth,
                                                      top + 0.5f * drawnHeight)
                else Color.TRANSPARENT

        // An explicit tint wins over colorAdjustment. Under AUTO mode on a tintable image,
        // contrastColor darkens it once when its contrast with the sampled pixel is too low;
        // otherwise it is used as is.
        if (tint != null) {
            val newColor: Int
            if (drawableResolver.shouldTint && colorAdjustment.mode == ColorAdjustment.Mode.AUTO) {
                newColor = ContrastUtils.contrastColor(backgroundColor, tint)
            } else {
                newColor = tint
            }

            drawableResolver.applyTint(newColor)
        } else if (drawableResolver.shouldTint) {
            // Without an explicit tint, only tintable images are adjusted; modes other than TINT
            // and AUTO leave the drawable as loaded.
            when (colorAdjustment.mode) {
                ColorAdjustment.Mode.TINT -> {
                    colorAdjustment.tint?.let { drawableResolver.applyTint(it) }
                }
                ColorAdjustment.Mode.AUTO -> {
                    applyAutoTint(drawableResolver, bitmapDrawer, backgroundColor)
                }
                else -> {
                }
            }
        }

        val drawable = drawableResolver.tintedDrawable
                ?: error("Did you call resolve(Image) or considered resolving failure?")

        // Tints and color filters set above stay on the drawable, so they also apply to later
        // draws.
        drawable.setBounds(left, top, left + drawnWidth, top + drawnHeight)
        drawable.draw(canvas)

        // Release the Glide target once drawing finishes
        drawableResolver.pendingTarget?.let {
            Glide.with(drawableResolver.context).clear(it)
        }
    }

    /**
     * Automatically tint the drawable to recolor itself.
     */
    private fun applyAutoTint(drawableResolver: ImageDrawableResolver, bitmapDrawer: BitmapDrawer,
                              backgroundColor: Int) {
        val currentDrawable = drawableResolver.tintedDrawable
                ?: error("Did you call resolve(Image) or considered resolving failure?")

        // Bitmap drawables are analysed directly. Any other drawable is first rendered at its
        // intrinsic size into a bitmap from bitmapDrawer, and a missing intrinsic size gives no
        // dominant color.
        val dominantColor = when {
            currentDrawable is BitmapDrawable -> ContrastUtils.dominantColor(currentDrawable.bitmap)
            else -> {
                // Obtain bitmap from image for calculation if its not bitmap based.
                val canvas = CANVAS_HOLDER.get()
                val width = currentDrawable.intrinsicWidth
                val height = currentDrawable.intrinsicHeight

                if (width <= 0 || height <= 0) {
                    null
                } else {
                    // Draw into off screen bitmap
                    val bitmap = bitmapDrawer.obtainMutableBitmap(width, height, Bitmap.Config.ARGB_8888)
                    canvas.setBitmap(bitmap)
                    val width1 = currentDrawable.intrinsicWidth
                    val height1 = currentDrawable.intrinsicHeight
                    // The bounds set by draw are saved and restored so the off-screen render does
                    // not move the drawable.
                    val rect = currentDrawable.bounds

                    currentDrawable.setBounds(0, 0, width1, height1)
                    currentDrawable.draw(canvas)
                    currentDrawable.bounds = rect

                    ContrastUtils.dominantColor(bitmap)
                }
            }
        }

        if (dominantColor == null) {
            return
        }

        // Keep only the original value.
        val hsv = hsvBuffer.get()!!
        Color.colorToHSV(dominantColor, hsv)
        // The value is copied out before the buffer is fetched again, so it survives even if the
        // same array is returned later.
        var drawableValue = hsv[2]

        // A translucent background, or a ratio of at least 4.5, already reads well, so nothing is
        // changed.
        if (Color.alpha(backgroundColor) < 255 ||
                backgroundColor.contrastRatio(dominantColor) >= 4.5) {
            return
        }

        // When the colors differ by 50 or less, the drawable's RGB is inverted instead of shifted.
        if (!backgroundColor.isColorDifferenceAbove(dominantColor, 50)) {
            // means not sufficient contrast and color cannot be differentiated
            // Just invert absolutely and don't bother.
            drawableResolver.tintedDrawable?.colorFilter = INVERT_FILTER
            return
        }

        // Dynamic value calculation for brightness.
        var newColor: Int = dominantColor
        var lastColor: Int = newColor
        // contrastColor is applied repeatedly until it returns its input, that is, until the color
        // reaches the contrast threshold or darken no longer changes it.
        do {
            lastColor = newColor
            newColor = ContrastUtils.contrastColor(backgroundColor, lastColor)
        } while (newColor != lastColor)

        // Get delta of value.
        val newHsv = hsvBuffer.get()!!
        Color.colorToHSV(newColor, newHsv)
        drawableValue = newHsv[2] - drawableValue

        // Will give RGB a flat ramp by the value difference of old color and new color.
        drawableResolver.tintedDrawable?.let {
            val colorMatrix = MATRIX_HOLDER.get()
            // Indices 4, 9 and 14 are the R, G and B offsets; e.g. a value drop from 0.8 to 0.5
            // adds 255 × -0.3 = -76.5 to each channel. All three are rewritten each time, so
            // earlier offsets in the shared per-thread array do not carry over.
            colorMatrix[4] = 255f * drawableValue
            colorMatrix[9] = 255f * drawableValue
            colorMatrix[14] = 255f * drawableValue
            it.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

    }

    override val offsetX: Int
        get() = paddingLeft

    override val offsetY: Int
        get() = paddingTop

    override val extraX: Int
        get() = paddingRight

    override val extraY: Int
        get() = paddingBottom

    override fun recycle() {
        val drawable = drawableResolver.tintedDrawable
                ?: error("Did you call resolve(Image) or considered resolving failure?")

        // Example: intrinsic 40 by 20 at scale 2 gives 80 by 40. With layout width 60 and no
        // height limit, the factor is 0.75, giving 60 by 30. A negative layout dimension means no
        // limit.
        var w = drawable.intrinsicWidth * scale
        val maxWidth = if (layout.width >= 0) layout.width.toFloat() else w

        var h = scale * drawable.intrinsicHeight
        val maxHeight = if (layout.height >= 0) layout.height.toFloat() else h

        // Scale down to fit the layout size, keeping the aspect ratio.
        if (h > maxHeight || w > maxWidth) {
            val factor = min(maxHeight / h, maxWidth / w)
            w *= factor
            h *= factor
        }

        // Rounding up keeps a fractional size from losing a pixel.
        defaultWidth = Math.ceil(w.toDouble()).toInt()
        defaultHeight = Math.ceil(h.toDouble()).toInt()
    }

}
