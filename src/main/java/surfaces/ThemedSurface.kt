package surfaces

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** The divider between two rows of a list section. */
@Composable
fun ThemedSurface() {
    HorizontalDivider()
}
