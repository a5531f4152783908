package app.ui.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.unit.dp

object CardDefaults {
    /**
     * Default card spec. It has 4dp top and 0dp bottom padding, tighter than CompactStyle.
     */
    val DefaultStyle = CardSpec(
        minHeight = 48.dp,
        padding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
        horizontalInset = 2.dp,
        staticSeparation = 12.dp,
        textSeparation = 12.dp
    )

    val DefaultColor = b0_2.f
}
