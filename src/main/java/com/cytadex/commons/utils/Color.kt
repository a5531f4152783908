package com.cytadex.commons.utils

import android.content.Context
import android.os.Parcelable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlinx.parcelize.Parcelize

/**
 * An ARGB color value; [argb], [colorInt] and [value] are the same int.
 */
@Parcelize
class Color(@JvmField @ColorInt val argb: Int) : Parcelable {

    @get:ColorInt
    val colorInt: Int get() = argb

    @JvmField
    @ColorInt
    val value: Int = argb

    override fun equals(other: Any?): Boolean = other is Color && other.argb == argb

    override fun hashCode(): Int = argb

    override fun toString(): String = String.format("#%08X", argb)

    /** The color as eight hex digits, AARRGGBB, with no '#': the form the MVF images' color params take. */
    fun toHexString(): String = String.format("%08X", argb)

    companion object {
        @JvmField
        val WHITE = Color(0xFFFFFFFF.toInt())

        @JvmField
        val BLACK = Color(0xFF000000.toInt())

        @JvmField
        val TRANSPARENT = Color(0x00000000)

        /** Text and controls that can't be used: black at 38%. */
        @JvmField
        val DISABLED = Color(0x61000000)

        @JvmStatic
        fun fromResource(context: Context, @ColorRes resId: Int): Color = Color(ContextCompat.getColor(context, resId))

        /** The color the context's theme gives the attribute. */
        @JvmStatic
        fun fromTheme(context: Context, @AttrRes attr: Int): Color {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attr, typedValue, true)
            return if (typedValue.resourceId != 0) fromResource(context, typedValue.resourceId) else Color(typedValue.data)
        }

        /** The color the context's theme gives the attribute, as [fromTheme]. */
        @JvmStatic
        fun fromAttribute(context: Context, @AttrRes attr: Int): Color = fromTheme(context, attr)

        /** The same color with its alpha replaced by [alpha] (0-255). */
        @JvmStatic
        fun withAlpha(color: Color, alpha: Int): Color = Color(ColorUtils.setAlphaComponent(color.argb, alpha))

        /** The WCAG contrast ratio of two colors, from 1 (none) to 21 (black on white). */
        @JvmStatic
        fun calculateContrast(@ColorInt foreground: Int, @ColorInt background: Int): Double =
            ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(foreground, 255), ColorUtils.setAlphaComponent(background, 255))
    }
}
