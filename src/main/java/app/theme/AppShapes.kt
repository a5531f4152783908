package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.foundation.shape.CornerBasedShape as AppButtonStyle

/**
 * Shape groups of the theme, each held as a button style.
 */
@Stable
class AppShapes {
    /**
     * Reading any shape before it is assigned throws UninitializedPropertyAccessException, so all
     * five must be set before use.
     */
    lateinit var extraSmall: AppButtonStyle
    lateinit var small: AppButtonStyle
    lateinit var medium: AppButtonStyle
    lateinit var large: AppButtonStyle
    lateinit var extraLarge: AppButtonStyle
}
