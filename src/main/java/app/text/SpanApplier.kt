/*
 * Converts text units into pixel sizes and adds color, size and locale spans to a Spannable
 * between a start and an end index. The unit type is read from the packed Long, so sp, em and
 * other types each take their own path. Every span added is exclusive at both ends.
 */
package app.text

import android.os.LocaleList
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.d0_2
import intl.LocaleGroup
import numbers.Rounding
import units.ScreenDensity
import units.TextUnitTypes
import units.TextUnits

/**
 * Applies color, font size and locale spans to a [Spannable].
 */
object SpanApplier {

    @JvmStatic
    inline fun Spannable.applyColor(
        color: Long,
        itemView: Int,
        event: Int
    ) {
        // A color equal to 16 adds no span.
        if (color != 16L) {
            setSpan(ForegroundColorSpan(d0_2.i(color)), itemView, event, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun sizeToPx(unit: Long, k0Int: Float, density: ScreenDensity): Float {
        // An unspecified size returns the fallback unchanged, and an em size is relative to it.
        // For example, 1.5em with a fallback of 20 gives 30.
        if (TextUnits.isEqual(unit, TextUnits.UNSPECIFIED)) return k0Int
        val type = TextUnits.typeOf(unit)
        return when {
            // sp
            TextUnitTypes.isEqual(type, 4294967296L) -> density.toPx(unit)
            // em
            TextUnitTypes.isEqual(type, 8589934592L) -> TextUnits.valueOf(unit) * k0Int
            else -> Float.NaN
        }
    }

    @JvmStatic
    fun sizeToScaledPx(unit: Long, k1Int: Float, density: ScreenDensity): Float {
        val type = TextUnits.typeOf(unit)
        // Above a font scale of 1.05, an sp size is scaled from k1Int by its ratio to k1Int
        // expressed in sp. For example, 16sp with k1Int of 40 and toSp(40) equal to 20sp gives 40
        // * 0.8 = 32. At or below 1.05, the size is converted directly.
        val multiplier = when {
            // sp
            TextUnitTypes.isEqual(type, 4294967296L) -> if (density.fontScale() > 1.05) {
                val scaled = density.toSp(k1Int)
                (TextUnits.valueOf(unit) / TextUnits.valueOf(scaled))
            } else {
                return density.toPx(unit)
            }
            // em
            TextUnitTypes.isEqual(type, 8589934592L) -> return TextUnits.valueOf(unit) * k1Int
            else -> return Float.NaN
        }
        return k1Int * multiplier
    }

    @JvmStatic
    inline fun Spannable.applyFontSize(
        size: Long,
        k2Int: ScreenDensity,
        itemView: Int,
        event: Int
    ) {
        val type = TextUnits.typeOf(size)
        when {
            TextUnitTypes.isEqual(type, 4294967296L) -> {
                // The pixel size is rounded to an int, and the false flag means the size is given
                // in pixels, not dips.
                setSpan(
                    AbsoluteSizeSpan(Rounding.roundToInt(k2Int.toPx(size)), false),
                    itemView, event, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The em value becomes the size multiplier, and units of any other type add no span.
            TextUnitTypes.isEqual(type, 8589934592L) -> {
                setSpan(
                    RelativeSizeSpan(TextUnits.valueOf(size)),
                    itemView, event, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    @JvmStatic
    fun Spannable.applyLocales(
        locales: LocaleGroup?,
        itemView: Int,
        event: Int
    ) {
        locales ?: return
        // Copies each item's locale, in order, into one LocaleList for the span.
        val localeArray = locales.items.map { it.locale }.toTypedArray()
        val localeList = LocaleList(*localeArray)
        setSpan(LocaleSpan(localeList), itemView, event, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
