package app.ui.card

import androidx.compose.ui.unit.Dp as g_2
import androidx.compose.foundation.layout.PaddingValues as g1_2

/**
 * Sizes and paddings used to lay out a list item.
 */
data class ListItemSizes(
    val minHeight: g_2,
    val padding: g1_2,
    val contentSpacing: g_2,
    val leadingContentEndPadding: g_2,
    val trailingContentStartPadding: g_2,
)
