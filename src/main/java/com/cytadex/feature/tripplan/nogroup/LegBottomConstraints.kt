/*
 * Centers an element vertically on anchorRef and pins its end to the parent's end, leaving its
 * start unconstrained.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LegBottomConstraints(val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(anchorRef)
            end.linkTo(parent.end)
        }
    }
}
