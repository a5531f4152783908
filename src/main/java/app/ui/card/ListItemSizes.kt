package app.ui.card

import e3.g_2
import j1.g1_2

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
