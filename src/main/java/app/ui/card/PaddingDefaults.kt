/*
 * A ListItemSizes of 48 dp with padding of 16 dp start, 24 dp top, 16 dp end and 12 dp bottom.
 */
package app.ui.card

import androidx.compose.foundation.layout.PaddingValues as g1_2
import androidx.compose.ui.unit.Dp as g_2

object PaddingDefaults {
    val defaultButtonPadding: ListItemSizes =
        ListItemSizes(g_2(48f), g1_2(g_2(16f), g_2(24f), g_2(16f), g_2(12f)), g_2(2f), g_2(12f), g_2(12f))
}
