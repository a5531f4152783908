/*
 * Implements ButtonSpec as a plain holder whose values all come from the constructor. The
 * exception is elevation, which is fixed at null and cannot be passed in.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonElevation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

public class CytadexButtonStyle(
    public override val shape: Shape,
    public override val border: BorderStroke?,
    public override val contentPadding: PaddingValues,
    public override val minWidth: Float,
    public override val minHeight: Float,
    public override val iconSize: Float,
    public override val iconSpacing: Float,
    public override val textStyle: TextStyle?
): ButtonSpec {

    /**
     * The class does not override equals, so two styles with identical values are still unequal
     * objects.
     */
    public override val elevation: ButtonElevation? = null

}
