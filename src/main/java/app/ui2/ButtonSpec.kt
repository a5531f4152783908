/*
 * Describes a button's shape, border, padding, minimum size, icon layout, elevation and text style
 * as read-only properties. Sizes are plain Float values, not Dp, and the border, elevation and
 * text style may be null.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonElevation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

public interface ButtonSpec {

    public val iconSpacing: Float

    public val contentPadding: PaddingValues

    public val minWidth: Float

    public val shape: Shape

    public val border: BorderStroke?

    public val elevation: ButtonElevation?

    public val textStyle: TextStyle?

    public val iconSize: Float

    public val minHeight: Float

}
