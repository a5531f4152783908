/*
 * Holds one shared padding of 8 horizontally and 4 vertically.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

public object ButtonPadding {

    public val buttonPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
}
