package contrast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

/** The contrast ratio (1 to 21) of a colour over an opaque background, as WCAG reckons it (androidx.core's). */
fun contrastRatio(foreground: Color, background: Color): Double =
    ColorUtils.calculateContrast(foreground.toArgb(), background.copy(alpha = 1f).toArgb())
