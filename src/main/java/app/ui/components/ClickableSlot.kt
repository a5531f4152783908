package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.AppButton
import app.ui2.AppButtonColors
import app.ui2.appButtonColors

/**
 * Scope handed to slot content; its button is styled like the standard app button.
 */
public object ClickableSlot {
    /**
     * Thin pass-through so slot content uses the same button and default colors as the rest of the
     * app.
     */
    @Composable
    public fun Button(
        onClick : () -> Unit,
        modifier : Modifier = Modifier,
        colors : AppButtonColors = appButtonColors(),
        content : @Composable RowScope.() -> Unit
    ) {
        AppButton(
            onClick = onClick,
            modifier = modifier,
            colors = colors,
            content = content
        )
    }
}
