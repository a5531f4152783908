package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours of the app's Compose screens; the status colours are those of the View theme
 * (values/themes_start.xml).
 */
data class CytadexColors(
    val primary: Color,
    val secondary: Color,
    val surface: Color,
    val onSurface: Color,
    val good: Color = Color(0xFF2E7D32),
    val problem: Color = Color(0xFFEF6C00),
    val critical: Color = Color(0xFFC62828),
    val live: Color = Color(0xFF00897B),
)

/** The colours of the theme that encloses the composition. */
val LocalCytadexColors = staticCompositionLocalOf { CytadexThemeSpec.default.lightColors }

/** Whether the user has the premium subscription; premium screens show their premium art. */
val LocalIsPremium = staticCompositionLocalOf { false }

/**
 * The app's Compose theme: the light and the dark colours, chosen by the system's dark mode.
 */
data class CytadexThemeSpec(val lightColors: CytadexColors, val darkColors: CytadexColors) {
    companion object {
        val default = CytadexThemeSpec(
            lightColors = CytadexColors(
                primary = Color(0xFF1565C0),
                secondary = Color(0xFF00897B),
                surface = Color.White,
                onSurface = Color(0xDE000000),
            ),
            darkColors = CytadexColors(
                primary = Color(0xFF90CAF9),
                secondary = Color(0xFF80CBC4),
                surface = Color(0xFF121212),
                onSurface = Color(0xDEFFFFFF),
            ),
        )
    }
}

/**
 * Shows [content] in the colours of [spec] as Material's colour scheme and [LocalCytadexColors],
 * with [isPremium] as [LocalIsPremium].
 */
@Composable
fun CytadexTheme(spec: CytadexThemeSpec = CytadexThemeSpec.default, isPremium: Boolean = false, content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    val colors = if (dark) spec.darkColors else spec.lightColors
    val scheme = if (dark) {
        darkColorScheme(primary = colors.primary, secondary = colors.secondary, surface = colors.surface, onSurface = colors.onSurface)
    } else {
        lightColorScheme(primary = colors.primary, secondary = colors.secondary, surface = colors.surface, onSurface = colors.onSurface)
    }
    MaterialTheme(colorScheme = scheme) {
        CompositionLocalProvider(LocalCytadexColors provides colors, LocalIsPremium provides isPremium, content = content)
    }
}
