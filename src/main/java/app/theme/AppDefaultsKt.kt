package app.theme

import androidx.compose.runtime.staticCompositionLocalOf as o3_2

/**
 * Composition local with the theme typography (AppTheme provides its spec's [AppTypography]).
 */
val LocalAppThemeDefault = o3_2 {
    // Each composition without a provider gets the default spec's typography, looked up lazily on
    // first read.
    CytadexThemes.defaultSpec.appTypography
}
