/*
 * Puts the marker between the parent's start and the guideline, centered vertically because top
 * and bottom both link to the parent.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class LegDotConstraints(val anchorRef: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.preferredWrapContent
            // A bias of 0 keeps the marker flush with the parent's start when it is narrower than
            // the space up to the guideline.
            horizontalBias = 0.0f
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(anchorRef)
        }
    }
}
