/*
 * Holds the drawable loaded for one image and adjusts its color, with helpers that choose tint
 * colors from pixel contrast and palette analysis. A loader stores the request target and a
 * drawable copy in the two volatile fields. Drawing code then reads shouldTint and applies tints
 * and filters. It reuses the per-thread canvas, the per-thread color matrix and the shared invert
 * filter kept in the companion.
 */
package app.cache

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.FutureTarget
import com.cytadex.core.common.util.contrastRatio
import com.cytadex.core.common.util.darken
import com.cytadex.core.common.util.isColorDifferenceAbove
import com.cytadex.core.model.image.Image
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import java.util.Collections

class ImageDrawableResolver(val context: Context, val image: Image) {

    @Volatile
    var tintedDrawable: Drawable? = null

    @Volatile
    var pendingTarget: FutureTarget<Drawable>? = null

    /**
     * Computed once, on first read. PNG or SVG names are always tintable. Otherwise the answer
     * depends on tintedDrawable at that moment: true for a bitmap with alpha or a translucent
     * drawable, false when the drawable is still null.
     */
    val shouldTint: Boolean by lazy {
        val name = image.description.lowercase()
        if (name.endsWith(".png") || name.endsWith(".svg")) return@lazy true

        val isAdjustable = tintedDrawable.let {
            if (it is BitmapDrawable) {
                return@let (it.bitmap?.hasAlpha()) ?: false
            }

            if (it?.opacity == PixelFormat.TRANSLUCENT) {
                return@let true
            }

            false
        }

        isAdjustable
    }

    /**
     * Tints the drawable with [tint] in [PorterDuff.Mode.SRC_IN] mode.
     */
    fun applyTint(tint: Int) {
        tintedDrawable?.let {
            val tintColorStateList = ColorStateList.valueOf(tint)
            // mutate() keeps the tint on this drawable instead of on state it may share with
            // others, and the tint stays set for later draws.
            tintedDrawable = it.mutate().apply {
                setTintList(tintColorStateList)
                setTintMode(PorterDuff.Mode.SRC_IN)
            }
        }
    }

    object ContrastUtils {

        /** Returns [tint], or a darker version of it when it lacks contrast against [pixel]. */
        fun contrastColor(pixel: Int, tint: Int): Int {
            // A pixel that is not fully opaque, or a ratio of at least 4.5, keeps the tint as
            // given; only an opaque pixel with lower contrast gets the darkened tint.
            return if (Color.alpha(pixel) < 255 || pixel.contrastRatio(
                            tint) >= 4.5) {
                tint
            } else {
                darken(tint)
            }
        }

        /** Returns the dominant color, unless another large swatch clearly differs from it. */
        fun dominantColor(bitmap: Bitmap): Int? {
            val builder = Palette.from(bitmap)

            builder.clearFilters()
            val p = builder.generate()

            if (Collections.unmodifiableList(p.swatches).isNotEmpty()) {
                val primary = p.dominantSwatch

                if (primary != null) {
                    // A competing swatch must cover at least 5% of the pixels to block the
                    // dominant color, e.g. 1000 pixels of a 100 by 200 bitmap.
                    val minimumSize = (bitmap.width * bitmap.height * 0.05).toInt()

                    if (!isDistinctSwatch(primary, p.getSwatchForTarget(Target.LIGHT_VIBRANT), minimumSize)
                            && !isDistinctSwatch(primary, p.getSwatchForTarget(Target.VIBRANT), minimumSize)
                            && !isDistinctSwatch(primary, p.getSwatchForTarget(Target.DARK_VIBRANT), minimumSize)
                            && !isDistinctSwatch(primary, p.getSwatchForTarget(Target.LIGHT_MUTED), minimumSize)
                            && !isDistinctSwatch(primary, p.getSwatchForTarget(Target.MUTED), minimumSize)
                            && !isDistinctSwatch(primary, p.getSwatchForTarget(Target.DARK_MUTED), minimumSize)) {
                        return primary.rgb
                    }
                }
            }

            return null
        }

        /**
         * Checks whether [other] is a large enough swatch whose color clearly differs from [swatch].
         */
        fun isDistinctSwatch(swatch: Palette.Swatch, other: Palette.Swatch?,
                                           minimumSize: Int): Boolean {
            // Distinct means the swatch is present, covers at least minimumSize pixels, is not the
            // same swatch, and has a color difference above 10.
            return other != null && other.population >= minimumSize && other != swatch
                    && swatch.rgb.isColorDifferenceAbove(other.rgb, 10)
        }
    }

    companion object {
        val CANVAS_HOLDER = object : ThreadLocal<Canvas>() {
            override fun initialValue(): Canvas {
                return Canvas()
            }
        }

        val MATRIX_HOLDER = object : ThreadLocal<FloatArray>() {
            override fun initialValue(): FloatArray {
                // Identity 4x5 color matrix, one per thread; callers overwrite its offset entries,
                // so each thread keeps its own copy.
                return floatArrayOf(
                        1f, 0f, 0f, 0f, 0f,
                        0f, 1f, 0f, 0f, 0f,
                        0f, 0f, 1f, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f
                )
            }
        }

        /**
         * Maps each of R, G and B to 255 minus its value and leaves alpha unchanged.
         */
        val INVERT_FILTER = ColorMatrixColorFilter(floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
        ))

    }
}
