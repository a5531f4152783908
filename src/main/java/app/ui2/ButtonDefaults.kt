/*
 * Holds the default button measurements as plain Float values, converted with .dp where padding is
 * built, and a factory that turns them into a CytadexButtonStyle. Callers override single values
 * by name and take the rest from this object.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

public object ButtonDefaults {

    public val iconSize: Float = 24f

    public val smallMinHeight: Float = 36f

    public val minHeight: Float = 44f

    /**
     * Same value as iconSize, 24.
     */
    public val defaultIconSize: Float = iconSize

    public val horizontalPadding: Float = 16f

    public val verticalInset: Float = 6f

    public val iconSpacing: Float = 8f

    public val minWidth: Float = 88f

    public val borderWidth: Float = 1f

    /**
     * 16 horizontally, taken from horizontalPadding, and 4 vertically on each side.
     */
    public val contentPadding: PaddingValues =
        PaddingValues(horizontalPadding.dp, 4.dp, horizontalPadding.dp, 4.dp)

    /**
     * Passes every argument unchanged to CytadexButtonStyle. The defaults are a circle shape, no
     * border, an 88 by 44 minimum, a 24 icon with 8 spacing, and no text style. The properties are
     * qualified because the parameters shadow them.
     */
    public fun createButtonStyle(
        shape: Shape = CircleShape,
        border: BorderStroke? = null,
        contentPadding: PaddingValues = ButtonDefaults.contentPadding,
        minWidth: Float = ButtonDefaults.minWidth,
        minHeight: Float = ButtonDefaults.minHeight,
        iconSize: Float = defaultIconSize,
        iconSpacing: Float = ButtonDefaults.iconSpacing,
        textStyle: TextStyle? = null
    ): CytadexButtonStyle {
        return  CytadexButtonStyle(
            shape = shape,
            border = border,
            contentPadding = contentPadding,
            minWidth = minWidth,
            minHeight = minHeight,
            iconSize = iconSize,
            iconSpacing = iconSpacing,
            textStyle = textStyle
        )
    }
}
