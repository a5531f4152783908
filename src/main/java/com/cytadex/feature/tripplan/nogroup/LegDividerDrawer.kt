/*
 * Draws a stop marker as a circle of radius DotSize, centered in the draw area: a solid
 * primaryColor dot when isSelected, otherwise a secondaryColor disc with a primaryColor ring.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class LegDividerDrawer(
    val primaryColor: Color,
    val secondaryColor: Color,
    val isSelected: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            if (isSelected) {
                drawCircle(
                    color = primaryColor,
                    style = Fill,
                    radius = DotSize.toPx(),
                )
            } else {
                drawCircle(
                    color = secondaryColor,
                    style = Fill,
                    radius = DotSize.toPx(),
                )
                // This circle is drawn after the fill so the ring of width DividerWidth lies on
                // top of the disc.
                drawCircle(
                    color = primaryColor,
                    style = Stroke(width = DividerWidth.toPx()),
                    radius = DotSize.toPx(),
                )
            }
        }
    }
}
