/*
 * Builds colors for text buttons: a transparent container in both states, Unspecified borders, and
 * content defaulting to the theme primary. The remember variant caches its first result in
 * fourthCachedButtonColors on the current theme colors object.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.primary
import app.theme.surfaceTint

@Composable
public fun textButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalCytadexColors.current.primary,
    disabledContentColor: Color = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f)
): CytadexButtonColors {
    return CytadexButtonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = disabledContentColor,
        borderStrokeColor = Color.Unspecified,
        disabledBorderStrokeColor = Color.Unspecified
    )
}

// Created once and then cached on the theme colors.
@Composable
public fun rememberTextButtonColors(): CytadexButtonColors {
    // On the first call, textButtonColors() runs with its defaults and its result is stored. Later
    // calls on the same colors object return that stored instance.
    val key = LocalCytadexColors.current
    return key.fourthCachedButtonColors ?: run {
        textButtonColors().also {
            key.fourthCachedButtonColors = it
        }
    }
}
