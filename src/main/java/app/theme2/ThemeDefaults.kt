/*
 * Builds the app theme spec by copying the default spec and replacing its light and dark color
 * sets with ColorPalette's primary and accent colors plus shared ThemeColors values.
 */
package app.theme2

import androidx.compose.ui.graphics.b0_2
import app.theme.CytadexThemes
import app.theme.ThemeColors

object ThemeDefaults {

    /**
     * Only lightColors and darkColors change in the copy, and every other field keeps the default
     * spec's value. The light set takes thirteen arguments and the dark set nine, all passed by
     * position, so reordering them changes which slot each color fills.
     */
    val theme = CytadexThemes.defaultSpec.copy(
        lightColors =
            CytadexThemes.lightColors(
                ColorPalette.primaryColor,
                b0_2.c,
                ColorPalette.primaryColor,
                b0_2.c,
                ColorPalette.accentColor,
                b0_2.c,
                ColorPalette.accentColor,
                b0_2.c,
                ThemeColors.neutral,
                ColorPalette.primaryColor,
                b0_2.c,
                -496,
                2013261823
            ),
        darkColors =
            CytadexThemes.darkColors(
                ColorPalette.accentColor,
                ThemeColors.darkBase,
                ColorPalette.accentColor,
                ThemeColors.darkBase,
                ThemeColors.neutral,
                ThemeColors.darkHighlight,
                ThemeColors.darkBase,
                -481,
                2013261823
            )
    )
}
