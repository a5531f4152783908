package theme

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app bar's colours, and the bar colours built from them once (cachedTopAppBarColors). */
class BarColors(val topBarContainer: Color, val topBarContent: Color) {
    var cachedTopAppBarColors: TopAppBarColors? = null
}

/** The theme's bar colours: white text on blue. */
val LocalMoovitColors = staticCompositionLocalOf { BarColors(Color(0xFF1565C0), Color.White) }
