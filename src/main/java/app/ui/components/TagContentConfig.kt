/*
 * Holds one tag's background color, optional accessibility description and composable content.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class TagContentConfig(
    val fillColor: Color,
    val contentDescription: String?,
    val content: @Composable () -> Unit
)
