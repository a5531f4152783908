/*
 * Fixed defaults that layoutSlots and StyledButton always apply: a 64 dp ListItemSizes with 16 dp
 * padding on every side, and a Transparent content color.
 */
package app.ui.card

import androidx.compose.foundation.layout.PaddingValues as g1_2
import androidx.compose.ui.graphics.Color as b0_2
import androidx.compose.ui.unit.Dp as g_2

object ChipDefaults {
    val defaultChipDimensions: ListItemSizes =
        ListItemSizes(g_2(64f), g1_2(g_2(16f), g_2(16f), g_2(16f), g_2(16f)), g_2(2f), g_2(12f), g_2(12f))

    val contentColor: b0_2 = b0_2.Transparent
}
