/*
 * Aligns an element's baseline with startRef and lays it out from anchorRef to the start of
 * endRef.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class LegLabelConstraints(
    val startRef: ConstrainedLayoutReference,
    val anchorRef: ConstraintLayoutBaseScope.VerticalAnchor,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With wrap-content width the element shrinks to fit between anchorRef and endRef, and
            // a bias of 0 keeps shorter text left-aligned at anchorRef.
            width = Dimension.preferredWrapContent
            horizontalBias = 0.0f
            baseline.linkTo(startRef.baseline)
            start.linkTo(anchorRef)
            end.linkTo(endRef.start)
        }
    }
}
