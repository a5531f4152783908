/*
 * Default sizing and color for OutlinedCard: a 48 dp minimum height, 4 dp top padding and no
 * bottom padding.
 */
package app.ui.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color as b0_2
import androidx.compose.ui.unit.dp

object CardDefaults {
    val DefaultStyle = ListItemSizes(
        minHeight = 48.dp,
        padding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
        contentSpacing = 2.dp,
        leadingContentEndPadding = 12.dp,
        trailingContentStartPadding = 12.dp
    )

    /**
     * Transparent lets whatever lies behind the card show through.
     */
    val DefaultColor = b0_2.Transparent
}
