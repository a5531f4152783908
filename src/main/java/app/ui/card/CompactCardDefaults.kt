/*
 * Compact sizing for SimpleCard: a 48 dp minimum height, 16 dp side padding, 12 dp top padding and
 * 8 dp bottom padding.
 */
package app.ui.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object CompactCardDefaults {
    val CompactStyle = ListItemSizes(
        minHeight = 48.dp,
        padding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
        contentSpacing = 2.dp,
        leadingContentEndPadding = 12.dp,
        trailingContentStartPadding = 12.dp
    )
}
