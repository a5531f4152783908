/*
 * Groups a theme's light and dark palettes, typography and shapes, and derives Material objects
 * from them. The Material color scheme is built lazily from the light palette, while Material
 * typography is built at construction, with several Material roles sharing one app text style.
 */
package app.theme

import androidx.compose.material3.Typography as va_2
import kotlin.LazyThreadSafetyMode

/**
 * Top level specification of the app theme.
 */
data class AppThemeSpec(
    val lightColorScheme: AppColorPalette,
    val darkColorScheme: AppColorPalette,
    val appTypography: AppTypography,
    val appShapes: AppShapes,
) {
    /**
     * NONE mode skips locking, so the first read should come from a single thread; the dark
     * palette is never used here.
     */
    val materialColorsLazy = lazy(
        LazyThreadSafetyMode.NONE
    ) { lightColorScheme.toMaterialColorScheme() }

    val materialShapesLazy = lazy(LazyThreadSafetyMode.NONE) { null }

    // Material typography built from the app text styles; the other roles keep their defaults.
    val materialTypography = va_2(
        displayLarge = appTypography.h3,
        displayMedium = appTypography.h3,
        displaySmall = appTypography.h3,
        headlineMedium = appTypography.h4,
        headlineSmall = appTypography.h5,
        titleLarge = appTypography.h6,
        titleMedium = appTypography.body,
        titleSmall = appTypography.bodySmallStrong,
        bodyLarge = appTypography.body,
        bodyMedium = appTypography.bodySmall,
        bodySmall = appTypography.caption,
        labelLarge = appTypography.button,
        labelSmall = appTypography.supportive,
    )
}
