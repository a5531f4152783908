/*
 * Shows a clickable, non-selectable label as an elevated Material 3 suggestion chip with no border
 * and a height of at most ButtonSizes.buttonHeight. The default colors come from the current app
 * theme colors and are stored on that colors object the first time they are built, so later calls
 * reuse them. The label is wrapped in ProvideTextStyle, so text inside it picks up textStyle
 * unless the label sets its own style.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ChipColors
import androidx.compose.material3.ChipElevation
import androidx.compose.material3.ElevatedSuggestionChip
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppThemeDefault
import app.theme.surfaceTint

/**
 * trailingContent has no default, so every caller must pass it, even if only as null. It fills the
 * chip's icon slot.
 */
@Composable
fun LabeledButton(
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalAppThemeDefault.current.bodySmall,
    trailingContent: (@Composable () -> Unit)?,
    shape: Shape = SuggestionChipDefaults.shape,
    colors: ChipColors =
        LocalAppColors.current.let { appColors ->
            // Built once per theme colors instance and cached there
            appColors.fourthCachedComponentColors
                ?: SuggestionChipDefaults.elevatedSuggestionChipColors(
                        containerColor = appColors.backgroundDivider,
                        iconContentColor = appColors.surfaceTint,
                    )
                    .also { appColors.fourthCachedComponentColors = it }
        },
    elevation: ChipElevation = SuggestionChipDefaults.elevatedSuggestionChipElevation(),
) {
    // heightIn sets only a maximum: 40f becomes 40.dp, and the caller's modifier can still make
    // the chip shorter.
    ElevatedSuggestionChip(
        modifier =
            modifier.heightIn(max = ButtonSizes.buttonHeight.dp),
        enabled = enabled,
        onClick = onClick,
        shape = shape,
        colors = colors,
        elevation = elevation,
        icon = trailingContent,
        border = null,
        label = {
            ProvideTextStyle(textStyle, label)
        },
    )
}
