/*
 * Three card composables that each delegate to ListItem and differ only in the label object,
 * default sizes, colors and slot choices they pass. ContentCard shows info under the title as
 * supporting content. OutlinedCard moves info into the trailing slot. SimpleCard shows a single
 * content block as its headline. Each adds isTraversalGroup to the caller's modifier, so
 * accessibility traversal treats the card's children as one group.
 */
package app.ui.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.cardBackground
import theme.dimmed
import theme.emphasized
import theme.primaryTextColor

/**
 * The title becomes the headline and info becomes the supporting content; the default color is
 * read from the theme's card background during composition.
 */
@Composable
fun ContentCard(
    modifier: Modifier = Modifier,
    title: @Composable ColumnScope.() -> Unit,
    info: (@Composable ColumnScope.() -> Unit)? = null,
    card: ListItemSizes = ContentCardDefaults.ContentStyle,
    color: Color = LocalAppColors.current.cardBackground
) {
    // Leading and trailing slots are null here, yet their colors and styles are still passed; the
    // title is limited to 2 lines and the info to 3.
    ListItem(
        label = SecondaryLabel,
        modifier = modifier.semantics { isTraversalGroup = true },
        style = card,
        containerColor = color,
        leadingContent = null,
        headlineContent = title,
        headlineColor = LocalAppColors.current.primaryTextColor(),
        headlineTextStyle = LocalAppTypography.current.titleStyle,
        headlineMaxLines = 2,
        supportingContent = info,
        supportingColor = LocalAppColors.current.primaryTextColor().dimmed(),
        supportingTextStyle = LocalAppTypography.current.captionStyle,
        supportingMaxLines = 3,
        leadingColor = LocalAppColors.current.primaryTextColor(),
        leadingTextStyle = LocalAppTypography.current.labelStyle,
        trailingContent = null,
        trailingColor = LocalAppColors.current.primaryTextColor(),
        trailingTextStyle = LocalAppTypography.current.labelStyle
    )
}

/**
 * Unlike ContentCard, info is placed beside the title in the trailing slot, and the default
 * background comes from CardDefaults, which is transparent.
 */
@Composable
fun OutlinedCard(
    modifier: Modifier = Modifier,
    title: @Composable ColumnScope.() -> Unit,
    info: (@Composable ColumnScope.() -> Unit)? = null,
    card: ListItemSizes = CardDefaults.DefaultStyle,
    color: Color = CardDefaults.DefaultColor
) {
    // The headline uses body style with the emphasized text color, and ClickableCard is passed as
    // the label.
    ListItem(
        label = ClickableCard,
        modifier = modifier.semantics { isTraversalGroup = true },
        style = card,
        containerColor = color,
        leadingContent = null,
        headlineContent = title,
        headlineColor = LocalAppColors.current.primaryTextColor().emphasized(),
        headlineTextStyle = LocalAppTypography.current.bodyStyle,
        headlineMaxLines = 2,
        supportingContent = null,
        supportingColor = LocalAppColors.current.primaryTextColor().dimmed(),
        supportingTextStyle = LocalAppTypography.current.captionStyle,
        supportingMaxLines = 3,
        leadingColor = LocalAppColors.current.primaryTextColor(),
        leadingTextStyle = LocalAppTypography.current.labelStyle,
        trailingContent = info,
        trailingColor = LocalAppColors.current.primaryTextColor(),
        trailingTextStyle = LocalAppTypography.current.labelStyle
    )
}

/**
 * Takes a single content slot instead of a title and info, with compact padding from
 * CompactCardDefaults by default.
 */
@Composable
fun SimpleCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
    card: ListItemSizes = CompactCardDefaults.CompactStyle,
    color: Color = LocalAppColors.current.cardBackground
) {
    // The content renders as a dimmed headline; the emphasized small-label trailing style is
    // passed even though trailingContent is null.
    ListItem(
        label = SimpleCardContent,
        modifier = modifier.semantics { isTraversalGroup = true },
        style = card,
        containerColor = color,
        leadingContent = null,
        headlineContent = content,
        headlineColor = LocalAppColors.current.primaryTextColor().dimmed(),
        headlineTextStyle = LocalAppTypography.current.bodyStyle,
        headlineMaxLines = 2,
        supportingContent = null,
        supportingColor = LocalAppColors.current.primaryTextColor().dimmed(),
        supportingTextStyle = LocalAppTypography.current.captionStyle,
        supportingMaxLines = 3,
        leadingColor = LocalAppColors.current.primaryTextColor(),
        leadingTextStyle = LocalAppTypography.current.labelStyle,
        trailingContent = null,
        trailingColor = LocalAppColors.current.primaryTextColor().emphasized(),
        trailingTextStyle = LocalAppTypography.current.smallLabelStyle
    )
}
