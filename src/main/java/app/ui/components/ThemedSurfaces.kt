/*
 * Two composables draw a divider line in the theme's divider color: one horizontal, one vertical.
 * Both read that color from the theme colors local when no color is passed.
 */
package app.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors as LocalThemeColors

/** Divider drawn in the theme's divider color. */
@Composable
fun ThemedSurface(
    modifier: Modifier = Modifier,
    alpha: Dp = 1.dp,
    color: Color = LocalThemeColors.current.divider,
) {
    // Arguments go by position, so alpha fills the thickness parameter and the 1.dp default gives
    // a one-dp line.
    HorizontalDivider(
        modifier,
        alpha,
        color
    )
}

/** Divider drawn in the theme's divider color. */
@Composable
fun ThemedSurfaceDefault(
    modifier: Modifier,
    alpha: Dp = 1.dp,
    color: Color = LocalThemeColors.current.divider,
) {
    // Same positional mapping; here modifier has no default and must be given.
    VerticalDivider(
        modifier,
        alpha,
        color
    )
}
