/*
 * Spacing constants; ActionLayout uses ContentPadding as its default padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object Dimens {
    val ContentPaddingDp = 16.dp
    /**
     * Bottom is 14dp, two less than the other sides.
     */
    val ContentPadding = PaddingValues(
        start = ContentPaddingDp,
        top = ContentPaddingDp,
        end = ContentPaddingDp,
        bottom = 14.dp
    )
}
