/*
 * Holds the padding values the dialog composables choose between for the outer shape and for slot
 * content.
 */
package dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object DialogDefaults {
    val ContentShape: PaddingValues = PaddingValues(
        start = 24.dp,
        top = 24.dp,
        end = 24.dp,
        bottom = 22.dp
    )

    val TopCornerShape: PaddingValues = PaddingValues(bottom = 22.dp)

    val ContentPadding: PaddingValues = PaddingValues(
        horizontal = 24.dp
    )
}
