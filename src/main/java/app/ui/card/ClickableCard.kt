/*
 * A card label object with end-padded content that also offers ClickableButton, a thin wrapper
 * over Button whose default style uses the small height, small content padding and small text
 * style.
 */
package app.ui.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.Button
import button.ButtonColorDefaults
import button.ButtonColorSpec
import app.ui2.ButtonSpec
import button.ButtonStyleDefaults

object ClickableCard : BaseCardContent() {
    /**
     * The shape argument is forwarded as buttonStyle. The default colors are remembered, so they
     * are computed inside composition.
     */
    @Composable
    fun ClickableButton(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true,
        shape: ButtonSpec = ButtonStyleDefaults.createButtonStyle(
            height = ButtonStyleDefaults.SmallHeight,
            contentPadding = ButtonStyleDefaults.SmallContentPadding,
            textStyle = ButtonStyleDefaults.SmallTextStyle
        ),
        colors: ButtonColorSpec = ButtonColorDefaults.rememberDefaultButtonColors(),
        content: @Composable RowScope.() -> Unit
    ) = Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        buttonStyle = shape,
        colors = colors,
        content = content
    )
}
