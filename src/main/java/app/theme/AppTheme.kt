package app.theme

import theme.LocalMoovitColors
import theme.ThemeColors
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/** Whether the content inside [AppTheme] is enabled. */
val LocalEnabled = staticCompositionLocalOf { true }

/** Whether the content inside [AppTheme] is selected. */
val LocalSelected = staticCompositionLocalOf { false }

/**
 * The app's theme: the dark or the light palette of [spec] (by the system's dark mode) as Material's
 * colour scheme and as [LocalAppColors], the spec's typography, and a minimum interactive size of 24 dp.
 */
@Composable
fun AppTheme(spec: AppThemeSpec, enabled: Boolean = true, selected: Boolean = false, content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    val (colors, scheme) = remember(spec, dark) {
        val palette = if (dark) spec.darkColorScheme else spec.lightColorScheme
        Pair(palette.toAppColors(), palette.toMaterialColorScheme())
    }
    val themeColors = remember(scheme) { ThemeColors(scheme.surface, scheme.onSurface, scheme.primary, scheme.onPrimary) }
    MaterialTheme(colorScheme = scheme, typography = spec.materialTypography) {
        CompositionLocalProvider(
            LocalMoovitColors provides themeColors,
            LocalEnabled provides enabled,
            LocalSelected provides selected,
            LocalAppColors provides colors,
            LocalAppThemeDefault provides spec.appTypography,
            LocalTextSelectionColors provides colors.textSelectionColors,
            LocalMinimumInteractiveComponentSize provides 24.dp,
            content = content,
        )
    }
}
