package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalCytadexColors
import app.theme.getPrimary
import app.theme.getSurfaceTint

// The disabled colors are always taken from the theme.
@Composable
public fun outlinedButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalCytadexColors.current.getPrimary(),
    disabledContentColor: Color = LocalCytadexColors.current.getSurfaceTint().copy(alpha = 0.3f),
    borderColor: Color = LocalCytadexColors.current.getPrimary(),
    disabledBorderColor: Color = LocalCytadexColors.current.getSurfaceTint().copy(alpha = 0.3f)): CytadexButtonColors {
    // Only contentColor and borderColor are used; the container color and both disabled colors
    // ignore their arguments and come from the theme.
    return CytadexButtonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = LocalCytadexColors.current.getSurfaceTint().copy(alpha = 0.3f),
        borderStrokeColor = borderColor,
        disabledBorderStrokeColor = LocalCytadexColors.current.getSurfaceTint().copy(alpha = 0.3f)
    )
}

// Created once and then cached on the theme colors.
@Composable
public fun rememberOutlinedButtonColors(): CytadexButtonColors {
    val key = LocalCytadexColors.current
    // The field is named stopMarkerStyle but holds the outlined button colors.
    return key.stopMarkerStyle ?: run {
        outlinedButtonColors().also {
            key.stopMarkerStyle = it
        }
    }
}
