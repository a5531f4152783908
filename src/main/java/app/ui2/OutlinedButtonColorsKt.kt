package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.primary
import app.theme.surfaceTint

// The disabled colors are always taken from the theme.
@Composable
public fun outlinedButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalCytadexColors.current.primary,
    disabledContentColor: Color = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f),
    borderColor: Color = LocalCytadexColors.current.primary,
    disabledBorderColor: Color = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f)): CytadexButtonColors {
    // Only contentColor and borderColor are used; the container color and both disabled colors
    // ignore their arguments and come from the theme.
    return CytadexButtonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f),
        borderStrokeColor = borderColor,
        disabledBorderStrokeColor = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f)
    )
}

// Created once and then cached on the theme colors.
@Composable
public fun rememberOutlinedButtonColors(): CytadexButtonColors {
    val key = LocalCytadexColors.current
    return key.thirdCachedButtonColors ?: run {
        outlinedButtonColors().also {
            key.thirdCachedButtonColors = it
        }
    }
}
