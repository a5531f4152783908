package app.theme

import androidx.compose.ui.graphics.Color as b0_2

/**
 * Colors to use for the high, medium and low emphasis levels of a color.
 */
class EmphasisSpec(
    val high: b0_2,
    val medium: b0_2,
    val low: b0_2,
)
