/*
 * Provides a content color and a merged text style to everything composed inside content, so
 * children inherit both without passing them explicitly.
 */
package app.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun ProvideContentStyle(
    color: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {

    // Fields left unspecified in textStyle keep the enclosing style's values, while the color
    // replaces the outer one.
    CompositionLocalProvider(
        LocalContentColor provides color,
        LocalTextStyle provides LocalTextStyle
            .current
            .merge(textStyle),
        content = content
    )
}
