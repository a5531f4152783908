/*
 * Holds the fallback padding SlotLayout uses when a caller passes no padding values.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object ComponentDefaults {
    /**
     * Default padding for SlotLayout.
     */
    val DefaultPadding = PaddingValues(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 14.dp)
}
