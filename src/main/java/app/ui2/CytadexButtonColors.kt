/*
 * Holds the six colors of a button, four for its container and content and two for its border. It
 * derives a Material3 ButtonColors from the four container and content colors. Equality, hashing
 * and the text form are all written out over the six colors.
 */
package app.ui2

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

public class CytadexButtonColors(
    public val containerColor: Color,
    public val contentColor: Color,
    public val disabledContainerColor: Color,
    public val disabledContentColor: Color,
    public val borderStrokeColor: Color,
    public val disabledBorderStrokeColor: Color,
) {

    /**
     * Built once at construction. The border colors are left out because Material3 ButtonColors
     * has no border slot.
     */
    public val materialButtonColors: ButtonColors = ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * Compares the six colors in turn and skips materialButtonColors, which is derived from four
     * of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CytadexButtonColors) return false
        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (borderStrokeColor != other.borderStrokeColor) return false
        if (disabledBorderStrokeColor != other.disabledBorderStrokeColor) return false

        return true
    }

    /**
     * Folds the six hashes in the same order as equals, multiplying by 31 at each step, so
     * instances that are equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + borderStrokeColor.hashCode()
        result = 31 * result + disabledBorderStrokeColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CytadexButtonColors(containerColor=$containerColor, contentColor=$contentColor, " +
            "disabledContainerColor=$disabledContainerColor, disabledContentColor=$disabledContentColor, " +
            "borderStrokeColor=$borderStrokeColor, disabledBorderStrokeColor=$disabledBorderStrokeColor)"
    }
}
