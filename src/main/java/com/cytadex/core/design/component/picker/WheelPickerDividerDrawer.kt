/*
 * Draws two horizontal lines, each 1dp thick and as wide as the drawing area, placed at one and at
 * two times strokeWidth below the top edge. With the 50dp strokeWidth that WheelPicker passes, the
 * lines fall at 50dp and 100dp, which bound the middle row of the 150dp-tall pager.
 */
package com.cytadex.core.design.component.picker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws the two divider lines that frame the selected (middle) item of the wheel. */
public class WheelPickerDividerDrawer(
    public val color: Color,
    public val strokeWidth: Dp
) : (DrawScope) -> Unit {
    override fun invoke(
        drawBehind: DrawScope
    ) {
        with(drawBehind) {
            val strokeWidthInPx = strokeWidth.toPx()
            val baseLineThickness = 1.dp.toPx()

            drawRect(
                color = color,
                topLeft = Offset(0f, strokeWidthInPx),
                size = Size(size.width, baseLineThickness)
            )

            drawRect(
                color = color,
                topLeft = Offset(0f, strokeWidth.toPx() * 2),
                size = Size(size.width, 1.dp.toPx())
            )
        }
    }
}
