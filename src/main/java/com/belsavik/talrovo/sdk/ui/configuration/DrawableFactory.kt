package com.belsavik.talrovo.sdk.ui.configuration

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import com.belsavik.talrovo.sdk.ui.dpToPx

/**
 * Implementation of the drawable factory that performs the operations based on the drawable type
 * and arguments passed
 */
internal class DrawableFactory(private val displayMetrics: DisplayMetrics) {

    /**
     * Create a drawable by the given parameters – works for a drawable with different corner radius
     * per corner
     */
    @JvmOverloads
    fun create(
            backgroundColour: Int,
            topLeftCornerRadius: Float,
            topRightCornerRadius: Float,
            bottomRightCornerRadius: Float,
            bottomLeftCornerRadius: Float,
            borderColour: Int? = null,
            borderWidth: Float = 1F
    ): Drawable {
        val topLeft = displayMetrics.dpToPx(topLeftCornerRadius)
        val topRight = displayMetrics.dpToPx(topRightCornerRadius)
        val bottomRight = displayMetrics.dpToPx(bottomRightCornerRadius)
        val bottomLeft = displayMetrics.dpToPx(bottomLeftCornerRadius)

        // GradientDrawable needs eight values: an x and y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        val cornerRadii = floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        )
        return create(backgroundColour, borderColour, borderWidth).apply {
            this.cornerRadii = cornerRadii
        }
    }

    /**
     * Create a drawable by the given parameters with a shadow below it
     */
    fun createDrawableWithShadow(backgroundColour: Int, shadowColour: Int, cornerRadius: Float): Drawable {
        val background = create(backgroundColour, cornerRadius)
        val shadow = create(shadowColour, cornerRadius)
        val drawables = arrayOf<Drawable>(
                shadow,
                background
        )
        // 2dp becomes whole pixels, truncated. Example: density 2.625 gives 5.25, so 5px.
        val inset = displayMetrics.dpToPx(2f).toInt()

        return LayerDrawable(drawables).apply {
            // Layer 1 is the background. Insetting its bottom lets the 2dp strip of the shadow
            // layer below it show beneath.
            setLayerInset(1, 0, 0, 0, inset)
        }
    }

    private fun create(backgroundColour: Int, borderColour: Int?, borderWidth: Float = 1F): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColour)
            // A stroke is drawn only when a colour is given and the width is positive.
            if (borderColour != null && borderWidth > 0F) {
                // Truncation can turn a thin dp width into 0px. Example: 0.3dp at density 2 is
                // 0.6, so 0.
                val borderWidthPx = displayMetrics.dpToPx(borderWidth).toInt()
                setStroke(borderWidthPx, borderColour)
            }
        }
    }

    /**
     * Create a drawable by the given parameters – works for a drawable with the same corner radius
     * for all borders
     */
    fun create(backgroundColour: Int, cornerRadius: Float): Drawable {
        // The radius is given in dp and stored in px.
        val radiiDp = displayMetrics.dpToPx(cornerRadius)
        return create(backgroundColour, borderColour = null).apply {
            this.cornerRadius = radiiDp
        }
    }
}
