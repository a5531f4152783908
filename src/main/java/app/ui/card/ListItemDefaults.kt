/*
 * Holds the default sizes and transparent container color that ListItem uses when a caller passes
 * none of its own.
 */
package app.ui.card

import androidx.compose.ui.graphics.Color as b0_2
import androidx.compose.ui.unit.Dp as g_2
import androidx.compose.foundation.layout.PaddingValues as g1_2

/**
 * Default ListItem values
 */
object ListItemDefaults {
    /**
     * PaddingValues here takes start, top, end and bottom, giving 16dp on each side and 12dp above
     * and below the content.
     */
    val sizes = ListItemSizes(
        minHeight = g_2(56f),
        padding = g1_2(
            g_2(16f),
            g_2(12f),
            g_2(16f),
            g_2(12f)
        ),
        contentSpacing = g_2(2f),
        leadingContentEndPadding = g_2(12f),
        trailingContentStartPadding = g_2(12f)
    )
    val containerColor = b0_2.Transparent
}
