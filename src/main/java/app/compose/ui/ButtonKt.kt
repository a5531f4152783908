/*
 * Supplies two clickable content containers built on n0_2: ColoredButton adds colors and
 * elevation, OutlinedButton adds a border. ColoredButton builds its colors on first use and keeps
 * them in cardColors, with defaults in colorScheme.X and elevation in l_2.e, so every later call
 * reuses those objects. A change to cardContainer or cardContent after that first build is not
 * seen while cardColors stays set.
 */
package app.compose.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.r_2
import androidx.compose.material3.g0_2
import androidx.compose.material3.i0_2
import androidx.compose.material3.n0_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.graphics.e1_2
import androidx.compose.ui.h_2
import androidx.compose.ui.node.l_2

import app.theme.LocalCytadexColors
import app.theme.LocalCytadexShapes
import app.theme.cardContainer
import app.theme.cardContent
import app.theme.cardShape
import app.theme.emphasisMedium

import t1.q_2

@Composable
fun ColoredButton(
    onClick: () -> Unit,
    modifier: h_2,
    shape: e1_2 = LocalCytadexShapes.current.cardShape,
    enabled: Boolean = true,
    content: @Composable (ColumnScope.() -> Unit)
) {
    val cytadexColors = LocalCytadexColors.current
    // The resolved colors are built once and kept on the color set
    val colors = cytadexColors.cardColors ?: run {
        val containerColor = cytadexColors.cardContainer
        val contentColor = cytadexColors.cardContent
        // The disabled container color is b0_2.g whatever the theme, and the disabled content
        // color is built from contentColor with 0.38f.
        val disabledContainerColor = b0_2.g
        val disabledContentColor = b0_2.b(contentColor, 0.38f)
        val colorScheme = r1_2.a.current
        // Defaults are built only when colorScheme.X is empty and then stored there, so every
        // color set resolved against that scheme shares them.
        val defaultColors = colorScheme.X ?: g0_2(
            r1_2.c(colorScheme, q_2.a),
            r1_2.a(colorScheme, r1_2.c(colorScheme, q_2.a)),
            d0_2.f(b0_2.b(r1_2.c(colorScheme, q_2.c), q_2.e), r1_2.c(colorScheme, q_2.c)),
            b0_2.b(r1_2.a(colorScheme, r1_2.c(colorScheme, q_2.a)), 0.38f)
        ).also { colorScheme.X = it }
        // 16 is the value of an unspecified color, which falls back to the default
        g0_2(
            if (containerColor == 16L) defaultColors.a else containerColor,
            if (contentColor == 16L) defaultColors.b else contentColor,
            if (disabledContainerColor != 16L) disabledContainerColor else defaultColors.c,
            if (disabledContentColor != 16L) disabledContentColor else defaultColors.d
        ).also { cytadexColors.cardColors = it }
    }
    // Elevation is built once with 4f and stored in l_2.e, so every ColoredButton shares it.
    val elevation = l_2.e ?: i0_2(4f, q_2.i, q_2.g, q_2.h, q_2.f, q_2.d).also { l_2.e = it }

    n0_2.b(
        onClick,
        modifier,
        enabled,
        shape,
        colors,
        elevation,
        content
    )
}

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: h_2,
    shape: e1_2 = LocalCytadexShapes.current.cardShape,
    enabled: Boolean = true,
    content: @Composable (ColumnScope.() -> Unit)
) {
    val borderWidth = 1f
    val borderColor = emphasisMedium(LocalCytadexColors.current.surfaceInverse)

    // The two nulls fill the positions between shape and border. remember rebuilds the border only
    // when its color changes, because borderWidth is constant.
    n0_2.c(
        onClick,
        modifier,
        enabled,
        shape,
        null,
        null,
        remember(borderWidth, borderColor) { r_2.a(borderColor, borderWidth) },
        content,
    )
}
