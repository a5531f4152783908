/*
 * Holds the theme colors the Material color scheme lacks. They form one set of Color values, text
 * selection colors, and a map from a base color to its EmphasisSpec, which the emphasis functions
 * look up by exact color. Next to these sit mutable, nullable slots for button and Material
 * component color objects, each starting null until some caller assigns it. The equals, hashCode
 * and toString overrides walk the same constructor properties in the same order and leave the
 * cache slots out, so cached values never change equality or hashing.
 */
package app.theme

import androidx.collection.ArrayMap as a_2
import androidx.compose.foundation.text.selection.TextSelectionColors as a1_2
import androidx.compose.material3.CardColors as g0_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerColors as j9_2
import androidx.compose.material3.TopAppBarColors as ra_2
import androidx.compose.material3.ChipColors as w0_2
import androidx.compose.material3.SliderColors as w7_2
import androidx.compose.ui.graphics.Color as b0_2
import app.ui2.CytadexButtonColors as AppButtonColors

/**
 * The constructor properties are all val, so none can be reassigned. toAppColors builds an
 * instance from an AppColorPalette, copying each color and turning the palette's emphasis pairs
 * into the map.
 */
class AppColors(

    // Colors not covered by the Material color scheme.
    val live: b0_2,
    val onLive: b0_2,
    val liveVariant: b0_2,
    val critical: b0_2,
    val problem: b0_2,
    val good: b0_2,
    val info: b0_2,
    val onStatus: b0_2,
    val surfaceInverse: b0_2,
    val onSurfaceInverse: b0_2,
    val divider: b0_2,
    val surfaceInfo: b0_2,
    val surfaceGood: b0_2,
    val surfaceProblem: b0_2,
    val surfaceCritical: b0_2,
    val favorite: b0_2,
    val backgroundDivider: b0_2,
    val surfaceLight: b0_2,
    val onSurfaceLight: b0_2,
    val surfaceInfoVariant: b0_2,
    val premium: b0_2,
    val premiumEmphasisHigh: b0_2,
    val premiumEmphasisMedium: b0_2,
    val premiumEmphasisLow: b0_2,
    val onPremium: b0_2,
    val surfacePremium: b0_2,
    val onSurfacePremium: b0_2,
    val backgroundDark: b0_2,
    val surfaceDark: b0_2,
    val surfaceDarkEmphasisHigh: b0_2,
    val onSurfaceDark: b0_2,

    // Text Selection
    val textSelectionColors: a1_2,
    val textLink: b0_2,
    val customEmphasisSpecByColor: a_2<b0_2, EmphasisSpec>,
) {
    // Component colors cached on this color set.
    var firstCachedButtonColors: AppButtonColors? = null
    var secondCachedButtonColors: AppButtonColors? = null
    var thirdCachedButtonColors: AppButtonColors? = null
    var fourthCachedButtonColors: AppButtonColors? = null
    var fifthCachedButtonColors: AppButtonColors? = null
    var sixthCachedButtonColors: AppButtonColors? = null
    var seventhCachedButtonColors: AppButtonColors? = null
    /**
     * These slots are typed to the Material top app bar, card, time picker, chip and slider color
     * classes. Being public vars, any caller may replace or clear them without affecting equals or
     * hashCode.
     */
    var firstCachedComponentColors: ra_2? = null
    var secondCachedComponentColors: g0_2? = null
    /**
     * The time picker colors type is marked experimental in Material 3, so referencing it here
     * requires this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    var thirdCachedComponentColors: j9_2? = null
    var fourthCachedComponentColors: w0_2? = null
    var fifthCachedComponentColors: w7_2? = null

    /**
     * Checks identity first, then type, then each color in declaration order, returning false at
     * the first difference. Color values compare by their packed value, so two colors match only
     * when their components and color space all agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Kotlin classes are final by default, so only AppColors instances get past this check to
        // the field comparisons.
        if (other !is AppColors) return false

        if (live != other.live) return false
        if (onLive != other.onLive) return false
        if (liveVariant != other.liveVariant) return false
        if (critical != other.critical) return false
        if (problem != other.problem) return false
        if (good != other.good) return false
        if (info != other.info) return false
        if (onStatus != other.onStatus) return false
        if (surfaceInverse != other.surfaceInverse) return false
        if (onSurfaceInverse != other.onSurfaceInverse) return false
        if (divider != other.divider) return false
        if (surfaceInfo != other.surfaceInfo) return false
        if (surfaceGood != other.surfaceGood) return false
        if (surfaceProblem != other.surfaceProblem) return false
        if (surfaceCritical != other.surfaceCritical) return false
        if (favorite != other.favorite) return false
        if (backgroundDivider != other.backgroundDivider) return false
        if (surfaceLight != other.surfaceLight) return false
        if (onSurfaceLight != other.onSurfaceLight) return false
        if (surfaceInfoVariant != other.surfaceInfoVariant) return false
        if (premium != other.premium) return false
        if (premiumEmphasisHigh != other.premiumEmphasisHigh) return false
        if (premiumEmphasisMedium != other.premiumEmphasisMedium) return false
        if (premiumEmphasisLow != other.premiumEmphasisLow) return false

        if (onPremium != other.onPremium) return false
        if (surfacePremium != other.surfacePremium) return false
        if (onSurfacePremium != other.onSurfacePremium) return false
        if (backgroundDark != other.backgroundDark) return false
        if (surfaceDark != other.surfaceDark) return false
        if (surfaceDarkEmphasisHigh != other.surfaceDarkEmphasisHigh) return false
        if (onSurfaceDark != other.onSurfaceDark) return false
        if (textSelectionColors != other.textSelectionColors) return false
        if (textLink != other.textLink) return false


        // The map compares entry by entry, keys and values. EmphasisSpec declares no equals, so
        // two maps built separately with the same colors match only when they share the very same
        // EmphasisSpec instances.
        return customEmphasisSpecByColor == other.customEmphasisSpecByColor
    }

    /**
     * Folds each property hash into an accumulator as 31 * result + next, in the same order as
     * equals, so equal instances hash alike. For two properties hashing to 2 and 5, the result is
     * 31 * 2 + 5 = 67; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = live.hashCode()
        result = 31 * result + onLive.hashCode()
        result = 31 * result + liveVariant.hashCode()
        result = 31 * result + critical.hashCode()
        result = 31 * result + problem.hashCode()
        result = 31 * result + good.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + onStatus.hashCode()
        result = 31 * result + surfaceInverse.hashCode()
        result = 31 * result + onSurfaceInverse.hashCode()
        result = 31 * result + divider.hashCode()
        result = 31 * result + surfaceInfo.hashCode()
        result = 31 * result + surfaceGood.hashCode()
        result = 31 * result + surfaceProblem.hashCode()
        result = 31 * result + surfaceCritical.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + backgroundDivider.hashCode()
        result = 31 * result + surfaceLight.hashCode()
        result = 31 * result + onSurfaceLight.hashCode()
        result = 31 * result + surfaceInfoVariant.hashCode()
        result = 31 * result + premium.hashCode()
        result = 31 * result + premiumEmphasisHigh.hashCode()
        result = 31 * result + premiumEmphasisMedium.hashCode()
        result = 31 * result + premiumEmphasisLow.hashCode()
        result = 31 * result + onPremium.hashCode()

        result = 31 * result + surfacePremium.hashCode()
        result = 31 * result + onSurfacePremium.hashCode()
        result = 31 * result + backgroundDark.hashCode()

        result = 31 * result + surfaceDark.hashCode()
        result = 31 * result + surfaceDarkEmphasisHigh.hashCode()
        result = 31 * result + onSurfaceDark.hashCode()
        result = 31 * result + textSelectionColors.hashCode()
        result = 31 * result + textLink.hashCode()


        // The map's hash is added last and is built from its entries. Because EmphasisSpec uses
        // identity hashing, maps holding separate but same-valued specs hash differently, which
        // stays consistent with equals.
        return 31 * result + customEmphasisSpecByColor.hashCode()
    }

    /**
     * Prints every constructor property by name in declaration order and leaves out the cache
     * slots. Two instances that print identically may therefore still hold different cached
     * component colors.
     */
    override fun toString() = "AppColors(" +
            "live=${live}, " +
            "onLive=${onLive}, " +
            "liveVariant=${liveVariant}, " +
            "critical=${critical}, " +
            "problem=${problem}, " +
            "good=${good}, " +
            "info=${info}, " +
            "onStatus=${onStatus}, " +
            "surfaceInverse=${surfaceInverse}, " +
            "onSurfaceInverse=${onSurfaceInverse}, " +
            "divider=${divider}, " +
            "surfaceInfo=${surfaceInfo}, " +
            "surfaceGood=${surfaceGood}, " +
            "surfaceProblem=${surfaceProblem}, " +
            "surfaceCritical=${surfaceCritical}, " +
            "favorite=${favorite}, " +
            "backgroundDivider=${backgroundDivider}, " +
            "surfaceLight=${surfaceLight}, " +
            "onSurfaceLight=${onSurfaceLight}, " +
            "surfaceInfoVariant=${surfaceInfoVariant}, " +
            "premium=${premium}, " +
            "premiumEmphasisHigh=${premiumEmphasisHigh}, " +
            "premiumEmphasisMedium=${premiumEmphasisMedium}, " +
            "premiumEmphasisLow=${premiumEmphasisLow}, " +
            "onPremium=${onPremium}, " +
            "surfacePremium=${surfacePremium}, " +
            "onSurfacePremium=${onSurfacePremium}, " +
            "backgroundDark=${backgroundDark}, " +
            "surfaceDark=${surfaceDark}, " +
            "surfaceDarkEmphasisHigh=${surfaceDarkEmphasisHigh}, " +
            "onSurfaceDark=${onSurfaceDark}, " +
            "textSelectionColors=${textSelectionColors}, " +
            "textLink=${textLink}, " +
            "customEmphasisSpecByColor=${customEmphasisSpecByColor})"
}
