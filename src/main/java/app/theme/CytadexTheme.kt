package app.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** The app's theme spec under the name the screens use. */
typealias CytadexThemeSpec = AppThemeSpec

/** Whether the user has the premium subscription; premium screens show their premium art. */
val LocalIsPremium = staticCompositionLocalOf { false }

/**
 * The app's default theme spec. The app defines no palettes of its own to build it from, so these
 * are Material's light and dark colour schemes on the View theme's primary and secondary colours, with the
 * app colours of the View theme (values/themes_start.xml) and the rest taken from the nearest Material role.
 */
object CytadexThemes {
    val defaultSpec: AppThemeSpec = Typography().let { t ->
        AppThemeSpec(
            lightColorScheme = palette(lightColorScheme(primary = Color(0xFF1565C0), secondary = Color(0xFF00897B))),
            darkColorScheme = palette(darkColorScheme(primary = Color(0xFF90CAF9), secondary = Color(0xFF80CBC4))),
            appTypography = AppTypography(
                h3 = t.displaySmall, h4 = t.headlineMedium, h5 = t.headlineSmall, h6 = t.titleLarge,
                body = t.bodyLarge, bodyStrong = t.bodyLarge.copy(fontWeight = FontWeight.Medium),
                bodySmall = t.bodyMedium, bodySmallStrong = t.titleSmall, button = t.labelLarge,
                caption = t.bodySmall, captionStrong = t.bodySmall.copy(fontWeight = FontWeight.Medium),
                footnote = t.bodySmall, supportive = t.labelSmall, supportiveStrong = t.labelMedium,
            ),
            appShapes = AppShapes(),
        )
    }

    private fun palette(s: ColorScheme) = AppColorPalette(
        s.primary, s.onPrimary, s.primaryContainer, s.onPrimaryContainer, s.inversePrimary,
        s.secondary, s.onSecondary, s.secondaryContainer, s.onSecondaryContainer,
        s.tertiary, s.onTertiary, s.tertiaryContainer, s.onTertiaryContainer, s.background, s.onBackground,
        s.surface, s.onSurface, s.surfaceVariant, s.onSurfaceVariant, s.surfaceTint, s.inverseSurface,
        s.inverseOnSurface, s.error, s.onError, s.errorContainer, s.onErrorContainer, s.outline,
        s.outlineVariant, s.scrim, s.surfaceBright, s.surfaceContainer, s.surfaceContainerHigh,
        s.surfaceContainerHighest, s.surfaceContainerLow, s.surfaceContainerLowest, s.surfaceDim,
        live = Color(0xFF00897B), onLive = Color.White, liveVariant = s.secondaryContainer,
        critical = Color(0xFFC62828), problem = Color(0xFFEF6C00), good = Color(0xFF2E7D32),
        info = s.primary, onStatus = Color.White,
        surfaceInverse = Color(0xFF303030), onSurfaceInverse = s.inverseOnSurface, divider = s.outlineVariant,
        surfaceInfo = s.primaryContainer, surfaceGood = Color(0xFFE8F5E9), surfaceProblem = Color(0xFFFFF3E0),
        surfaceCritical = Color(0xFFFFEBEE), favorite = Color(0xFFFFB300), backgroundDivider = s.surfaceVariant,
        surfaceLight = Color(0xFFF1F3F4), onSurfaceLight = Color(0xDE000000), surfaceInfoVariant = s.secondaryContainer,
        premium = Color(0xFF6A1B9A), premiumEmphasisHigh = Color(0xCC6A1B9A), premiumEmphasisMedium = Color(0x996A1B9A),
        premiumEmphasisLow = Color(0x4D6A1B9A), onPremium = Color.White, surfacePremium = Color(0xFF6A1B9A),
        onSurfacePremium = Color.White, backgroundDark = Color(0xFF303030), surfaceDark = Color(0xFF303030),
        surfaceDarkEmphasisHigh = Color(0xFF5F6368), onSurfaceDark = Color.White,
        textSelectionColors = TextSelectionColors(s.primary, s.primary.copy(alpha = 0.4f)), textLink = s.primary,
        emphasisPairs = listOf(Color(0xDE000000) to EmphasisSpec(Color(0xDE000000), Color(0x99000000), Color(0x61000000))),
    )
}

/** Shows [content] in [AppTheme] of [spec], with [isPremium] as [LocalIsPremium]. */
@Composable
fun CytadexTheme(spec: CytadexThemeSpec = CytadexThemes.defaultSpec, isPremium: Boolean = false, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalIsPremium provides isPremium) {
        AppTheme(spec, content = content)
    }
}
