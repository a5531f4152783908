package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.primary
import app.theme.surfaceTint

// The disabled colors default to the theme.
@Composable
public fun outlinedButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalCytadexColors.current.primary,
    disabledContentColor: Color = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f),
    borderColor: Color = LocalCytadexColors.current.primary,
    disabledBorderColor: Color = LocalCytadexColors.current.surfaceTint.copy(alpha = 0.3f)): CytadexButtonColors {
    // All arguments are used; the disabled container color is always transparent.
    return CytadexButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = disabledContentColor,
        borderStrokeColor = borderColor,
        disabledBorderStrokeColor = disabledBorderColor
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
