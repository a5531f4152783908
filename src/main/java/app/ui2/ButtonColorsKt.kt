/*
 * Builds CytadexButtonColors sets from the theme colors provided through LocalCytadexColors. The
 * plain functions build a new object on each call. The remember variants store their first result
 * in a slot on the current theme colors object and return that same object on later calls, so one
 * cached set exists per colors instance and slot.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.primary
import app.theme.surfaceTint

@Composable
public fun defaultButtonColors(): CytadexButtonColors {
    // Dark background with onSurfaceDark content. Disabled states use onSurfaceDark at 10% alpha
    // for the container and 30% for the content, and the border keeps the same color whether
    // enabled or disabled.
    return CytadexButtonColors(
        containerColor = LocalCytadexColors.current.backgroundDark,
        contentColor = LocalCytadexColors.current.onSurfaceDark,
        disabledContainerColor = LocalCytadexColors.current.onSurfaceDark.copy(alpha = 0.1f),
        disabledContentColor = LocalCytadexColors.current.onSurfaceDark.copy(alpha = 0.3f),
        borderStrokeColor = LocalCytadexColors.current.onSurfaceDark,
        disabledBorderStrokeColor = LocalCytadexColors.current.onSurfaceDark
    )
}

@Composable
public fun buttonColors(
    containerColor: Color = LocalCytadexColors.current.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary
): CytadexButtonColors {
    // Only the enabled container and content colors come from the caller. The disabled colors
    // always derive from surfaceTint at 10% and 30% alpha, and both borders are Color.Unspecified.
    return CytadexButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.1f),
        disabledContentColor = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f),
        borderStrokeColor = Color.Unspecified,
        disabledBorderStrokeColor = Color.Unspecified
    )
}

// Created once and then cached on the theme colors.
@Composable
public fun rememberDefaultButtonColors(): CytadexButtonColors {
    // The slot is read before anything is built. Only when it is null does buttonColors() run with
    // its defaults, primary and MaterialTheme onPrimary, so a later change to MaterialTheme is not
    // seen while the same colors object stays in place.
    val key = LocalCytadexColors.current
    return key.firstCachedButtonColors ?: run {
        buttonColors().also {
            key.firstCachedButtonColors = it
        }
    }
}

// Created once and then cached on the theme colors.
@Composable
public fun rememberTonalButtonColors(): CytadexButtonColors {
    // Uses the same colors as defaultButtonColors except for the borders, and stores them in
    // secondCachedButtonColors, a slot separate from the default variant's.
    val key = LocalCytadexColors.current
    // A transparent border keeps border width without drawing it.
    return key.secondCachedButtonColors ?: run {
        CytadexButtonColors(
            containerColor = LocalCytadexColors.current.backgroundDark,
            contentColor = LocalCytadexColors.current.onSurfaceDark,
            disabledContainerColor = LocalCytadexColors.current.onSurfaceDark.copy(alpha = 0.1f),
            disabledContentColor = LocalCytadexColors.current.onSurfaceDark.copy(alpha = 0.3f),
            borderStrokeColor = Color.Transparent,
            disabledBorderStrokeColor = Color.Transparent
        ).also {
            key.secondCachedButtonColors = it
        }
    }
}
