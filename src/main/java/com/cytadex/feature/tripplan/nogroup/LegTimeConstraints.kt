/*
 * Lays out the stop name from the guideline to 16dp before the parent's end, with 12dp above and
 * below.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class LegTimeConstraints(val anchorRef: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            height = Dimension.preferredWrapContent
            // Fill-to-constraints makes long names wrap within that span. With the 12dp margins,
            // text up to 32dp tall fits the row's 56dp minimum height.
            width = Dimension.fillToConstraints
            start.linkTo(anchorRef)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top, margin = 12.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
        }
    }
}
