package theme

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The theme's colours that the screens read beside Material's: the surface and the colour of what
 * is drawn on it, and the top app bars' colours, made from them once and kept here.
 */
class MoovitColors(val surface: Color, val onSurface: Color) {
    var topAppBarColorsCached: TopAppBarColors? = null
    var defaultTopAppBarColorsCached: TopAppBarColors? = null
}

/** The [MoovitColors] of the current theme (app.theme.CytadexTheme provides them). */
val LocalMoovitColors = staticCompositionLocalOf<MoovitColors> { error("No theme: LocalMoovitColors is provided by CytadexTheme") }
