package app.maps.compose2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content, then covers it with a rectangle of the given color. */
fun colorOverlay(color: Color): ContentDrawScope.() -> Unit = {
    drawContent()
    drawRect(color)
}
