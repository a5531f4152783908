/*
 * Provides top-level button sizes and a compact style built from ButtonDefaults.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

public val buttonHeight: Float = 48f

public val compactButtonHeight: Float = 36f

/**
 * Each read builds a new style: 2 dp of padding on all sides, a 36 by 36 minimum, and an icon size
 * of 16 taken from horizontalPadding.
 */
public val defaultButtonStyle: CytadexButtonStyle
    @Composable
    get() = ButtonDefaults.createButtonStyle(
        contentPadding = PaddingValues(2.dp),
        minHeight = compactButtonHeight,
        minWidth = compactButtonHeight,
        iconSize = ButtonDefaults.horizontalPadding,
        textStyle = null
    )
