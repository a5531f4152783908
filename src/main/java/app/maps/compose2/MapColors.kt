/*
 * Defines one light and one dark opaque Compose color.
 */
package app.maps.compose2

import androidx.compose.ui.graphics.Color

object MapColors {
    val lightColor = Color(0xFFF5F5F0)
    val darkColor = Color(0xFF242F3E)
}
