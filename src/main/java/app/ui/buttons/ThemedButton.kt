/*
 * Shows a selectable Material 3 filter chip with no border and a height of at most
 * ButtonPaddings.buttonSize. Its label content sits centred both ways in a full-width row. The
 * default colors are built from the current app colors: getSurfaceTint supplies the label and icon
 * colors, and the theme's surfaceTint fills the selected container. Those colors are stored in the
 * colors object's textFieldColors field and reused while that object stays the same.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.getSurfaceTint

/**
 * modifier, leadingContent and trailingContent have no defaults, so each call must pass them. The
 * sizes argument is passed to the chip as its elevation.
 */
@Composable
fun ThemedButton(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    shape: Shape = FilterChipDefaults.shape,
    colors: SelectableChipColors =
        LocalAppColors.current.let { appColors ->
            // Built once per theme colors instance and cached there
            appColors.textFieldColors ?: FilterChipDefaults.filterChipColors(
                containerColor = LocalAppColors.current.backgroundDivider,
                labelColor = getSurfaceTint(LocalAppColors.current),
                iconColor = getSurfaceTint(LocalAppColors.current),
                selectedContainerColor = LocalAppColors.current.surfaceTint,
                selectedLabelColor = getSurfaceTint(LocalAppColors.current),
                selectedLeadingIconColor = getSurfaceTint(LocalAppColors.current),
                selectedTrailingIconColor = getSurfaceTint(LocalAppColors.current),
            ).also { appColors.textFieldColors = it }
        },
    sizes: SelectableChipElevation = FilterChipDefaults.filterChipElevation(),
) {
    // selected only chooses which colors and elevation the chip shows; flipping it is left to the
    // caller's onClick. The label Row fills the available width, so Arrangement.Center centres the
    // label across that space instead of packing it at the start.
    FilterChip(
        selected = selected,
        colors = colors,
        elevation = sizes,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
        modifier =
            modifier.heightIn(max = ButtonPaddings.buttonSize.dp),
        enabled = enabled,
        onClick = onClick,
        shape = shape,
        border = null,
        label = {
            Row(modifier =
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    label()
                },
            )
        },
    )
}
