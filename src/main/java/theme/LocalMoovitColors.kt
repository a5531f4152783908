package theme

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The theme's colours that the screens read beside Material's: the surface and the colour of what
 * is drawn on it, the app bar's colours, and the top app bars' colours made from them once and kept here.
 */
class ThemeColors(val surface: Color, val onSurface: Color, val topBarContainer: Color, val topBarContent: Color) {
    var cachedTopAppBarColors: TopAppBarColors? = null
    var defaultTopAppBarColorsCached: TopAppBarColors? = null
}

/** The [ThemeColors] of the current theme (app.theme.AppTheme provides them; outside it, white text on a blue bar). */
val LocalMoovitColors = staticCompositionLocalOf { ThemeColors(Color.White, Color.Black, Color(0xFF1565C0), Color.White) }
