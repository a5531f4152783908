package app.theme

import androidx.collection.ArrayMap as a_2
import androidx.compose.material3.ColorScheme as p1_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf as o3_2
import androidx.compose.ui.graphics.Color as b0_2
import androidx.compose.ui.platform.LocalInspectionMode as LocalIsInPreviewMode

/**
 * Composition local holding the current [AppColors].
 */
val LocalAppColors = o3_2<AppColors> { throw IllegalStateException() }

/**
 * Converts an [AppColorPalette] to a Material color scheme; the fixed color roles stay unspecified.
 */
internal fun AppColorPalette.toMaterialColorScheme() = p1_2(
    primary,
    onPrimary,
    primaryContainer,
    onPrimaryContainer,
    inversePrimary,
    secondary,
    onSecondary,
    secondaryContainer,
    onSecondaryContainer,
    tertiary,
    onTertiary,
    tertiaryContainer,
    onTertiaryContainer,
    background,
    onBackground,
    surface,
    onSurface,
    surfaceVariant,
    onSurfaceVariant,
    surfaceTint,
    inverseSurface,
    inverseOnSurface,
    error,
    onError,
    errorContainer,
    onErrorContainer,
    outline,
    outlineVariant,
    scrim,
    surfaceBright,
    surfaceContainer,
    surfaceContainerHigh,
    surfaceContainerHighest,
    surfaceContainerLow,
    surfaceContainerLowest,
    surfaceDim,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
    b0_2.Unspecified,
)

/**
 * Conform an [AppColorPalette] to an [AppColors]
 */
internal fun AppColorPalette.toAppColors() = AppColors(
    live = live,
    onLive = onLive,
    liveVariant = liveVariant,
    critical = critical,
    problem = problem,
    good = good,
    info = info,
    onStatus = onStatus,
    surfaceInverse = surfaceInverse,
    onSurfaceInverse = onSurfaceInverse,
    divider = divider,
    surfaceInfo = surfaceInfo,
    surfaceGood = surfaceGood,
    surfaceProblem = surfaceProblem,
    surfaceCritical = surfaceCritical,
    favorite = favorite,
    backgroundDivider = backgroundDivider,
    surfaceLight = surfaceLight,
    onSurfaceLight = onSurfaceLight,
    surfaceInfoVariant = surfaceInfoVariant,
    premium = premium,
    premiumEmphasisHigh = premiumEmphasisHigh,
    premiumEmphasisMedium = premiumEmphasisMedium,
    premiumEmphasisLow = premiumEmphasisLow,
    onPremium = onPremium,
    surfacePremium = surfacePremium,
    onSurfacePremium = onSurfacePremium,
    backgroundDark = backgroundDark,
    surfaceDark = surfaceDark,
    surfaceDarkEmphasisHigh = surfaceDarkEmphasisHigh,
    onSurfaceDark = onSurfaceDark,
    textSelectionColors = textSelectionColors,
    textLink = textLink,
    customEmphasisSpecByColor = emphasisPairs.toMap(a_2(emphasisPairs.size))
)

/**
 * Color of the current Material color scheme, exposed on [AppColors].
 */
val AppColors.surfaceTint: b0_2 @Composable get() = MaterialTheme.colorScheme.surfaceTint

/**
 * Color of the current Material color scheme, exposed on [AppColors].
 */
val AppColors.primary: b0_2 @Composable get() = MaterialTheme.colorScheme.primary

/**
 * Color of the current Material color scheme, exposed on [AppColors].
 */
val AppColors.secondary: b0_2 @Composable get() = MaterialTheme.colorScheme.secondary

/**
 * Color of the current Material color scheme, exposed on [AppColors].
 */
val AppColors.tertiary: b0_2 @Composable get() = MaterialTheme.colorScheme.tertiary

/**
 * Color of the current Material color scheme, exposed on [AppColors].
 */
val AppColors.onSurface: b0_2 @Composable get() = MaterialTheme.colorScheme.onSurface

/**
 * The premium color when [LocalIsInPreviewMode] is set, otherwise this color.
 */
val b0_2.Premium: b0_2
    /**
     * Reads the composition local before checking preview mode, so the getter reads both locals in
     * the same order on every call, whichever branch it returns.
     */
    @Composable get() {
        val premium = LocalAppColors.current.premium
        return if (LocalIsInPreviewMode.current) premium else this
    }

/**
 * The surface premium color when [LocalIsInPreviewMode] is set, otherwise this color.
 */
val b0_2.SurfacePremium: b0_2
    /**
     * Same rule as Premium: outside preview mode the receiver comes back unchanged, so a caller's
     * own color wins.
     */
    @Composable get() {
        val surfacePremium = LocalAppColors.current.surfacePremium
        return if (LocalIsInPreviewMode.current) surfacePremium else this
    }

/**
 * This factory method returns a high emphasized color.
 */
@Composable
fun b0_2.emphasisHigh(): b0_2 {
    // The lookup uses the color itself as the key, so only an exact match of a palette color from
    // emphasisPairs finds a custom spec; any other value, even one off by one channel, falls back
    // to the alpha copy.
    val boundaries = LocalAppColors.current.customEmphasisSpecByColor[this]
    return when {
        boundaries != null -> boundaries.high

        else -> this.copy(alpha = .8f)
    }
}

/**
 * This factory method returns a medium emphasized color.
 */
@Composable
fun b0_2.emphasisMedium(): b0_2 {
    // Without a custom spec, medium emphasis keeps the RGB and sets alpha to 0.6; for example an
    // opaque color becomes 60 percent opaque, whatever its alpha was before.
    val boundaries = LocalAppColors.current.customEmphasisSpecByColor[this]
    return when {
        boundaries != null -> boundaries.medium

        else -> this.copy(alpha = .6f)
    }
}

/**
 * This factory method returns a low emphasized color.
 */
@Composable
fun b0_2.emphasisLow(): b0_2 {
    // The fallback replaces alpha rather than scaling it, so a color that is already half
    // transparent comes out at 0.3, not 0.15.
    val boundaries = LocalAppColors.current.customEmphasisSpecByColor[this]
    return when {
        boundaries != null -> boundaries.low

        else -> this.copy(alpha = .3f)
    }
}
