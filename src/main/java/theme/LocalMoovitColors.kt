package theme

import androidx.compose.material3.Shapes
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb

/**
 * The theme's colours that the screens read beside Material's: the surface and the colour of what
 * is drawn on it, the app bar's colours, and the top app bars' colours made from them once and kept here.
 */
class ThemeColors(val surface: Color, val onSurface: Color, val topBarContainer: Color, val topBarContent: Color) {
    var cachedTopAppBarColors: TopAppBarColors? = null
    var defaultTopAppBarColorsCached: TopAppBarColors? = null

    /** A line's colour where the line gives none (the app bar's), as an ARGB value. */
    val defaultLineColor: Int get() = topBarContainer.toArgb()

    /** Text over the colours that the surface's text does not stand out on (the app bar's text colour). */
    val inverseTextColor: Color get() = topBarContent
}

/** The [ThemeColors] of the current theme (app.theme.AppTheme provides them; outside it, white text on a blue bar). */
val LocalMoovitColors = staticCompositionLocalOf { ThemeColors(Color.White, Color.Black, Color(0xFF1565C0), Color.White) }

/** The theme's shapes that the screens read (Material's). */
val LocalMoovitShapes = staticCompositionLocalOf { Shapes() }

/** A card's shape: Material's medium one. */
val Shapes.cardShape: Shape get() = medium

/** The theme's text styles that the screens read (Material's). */
val LocalMoovitTypography = staticCompositionLocalOf { Typography() }

/** A card's colour: the surface shaded a little by its content colour, so that a card stands out on it. */
val ThemeColors.cardColor: Color get() = onSurface.copy(alpha = 0.06f).compositeOver(surface)

/** A section header's background, a deeper shade than a card's, as an ARGB value. */
fun ThemeColors.headerBackground(): Int = onSurface.copy(alpha = 0.12f).compositeOver(surface).toArgb()

/** An ARGB value as a colour. */
fun Int.toColor(): Color = Color(this)

/** A theme colour's ARGB value as a colour. */
fun resolveColor(argb: Int): Color = argb.toColor()

/** The text colour of the surface. */
fun primaryTextColor(colors: ThemeColors): Color = colors.onSurface

/** Whether the night colours show; no theme of the app turns them on. */
val LocalNightMode = staticCompositionLocalOf { false }
