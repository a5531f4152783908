package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.h_2
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.emphasisHigh
import app.theme.getSurfaceTint

/**
 * List item with separate slots for overline content, headline, supporting text and trailing content.
 *
 * ## overlineContent
 * An additional layer of information, different from the main headline.
 *
 * ## headlineContent
 * The primary content of the list item.
 *
 * ## supportingContent
 * Descriptive information about the content of the list item.
 *
 * ## trailingContent
 * Content placed at the end of the list item, for example an icon showing that the whole item is interactive.
 */
@Composable
fun ListItem(
    modifier: h_2,
    overlineContent: @Composable() (() -> Unit)? = null,
    headlineContent: @Composable() () -> Unit,
    supportingContent: @Composable() (() -> Unit)? = null,
    trailingContent: @Composable() (() -> Unit)? = null,
    sizes: ListItemSizes = ListItemDefaults.sizes,
    containerColor: b0_2 = ListItemDefaults.containerColor,
) {
    // Headline text is limited to two lines and supporting text to three. The headline, overline
    // and trailing slots share the surface tint, and supporting text uses that tint with high
    // emphasis. Colors and typography are read from composition locals on each recomposition, so a
    // theme change restyles the item. Slots left null are simply absent.
    ListItemComponents.internalListItem(
        listTextScope = ListItemTextScope.instance,
        modifier = modifier,
        sizes = sizes,
        containerColor = containerColor,
        overlineContent = overlineContent,
        headlineContent = headlineContent,
        headlineColor = LocalAppColors.current.getSurfaceTint(),
        headlineStyle = LocalAppTypography.current.body,
        headlineMaxLines = 2,
        supportingContent = supportingContent,
        supportingColor = LocalAppColors.current.getSurfaceTint().emphasisHigh(),
        supportingStyle = LocalAppTypography.current.caption,
        supportingMaxLines = 3,
        overlineColor = LocalAppColors.current.getSurfaceTint(),
        overlineStyle = LocalAppTypography.current.bodyStrong,
        trailingContent = trailingContent,
        trailingColor = LocalAppColors.current.getSurfaceTint(),
        trailingStyle = LocalAppTypography.current.bodyStrong,
    )
}
