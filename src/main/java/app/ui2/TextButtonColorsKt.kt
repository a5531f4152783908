package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalCytadexColors
import app.theme.getPrimary
import app.theme.getSurfaceTint

@Composable
public fun textButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalCytadexColors.current.getPrimary(),
    disabledContentColor: Color = LocalCytadexColors.current.getSurfaceTint().copy(alpha = 0.3f)
): CytadexButtonColors {
    // The container is always transparent whatever is passed; no border color is set.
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
    val key = LocalCytadexColors.current
    // The field is named routeStyle but holds the text button colors.
    return key.routeStyle ?: run {
        textButtonColors().also {
            key.routeStyle = it
        }
    }
}
