/*
 * Aligns an element's baseline with startRef and puts its end 16dp before anchorRef's start. Only
 * the end side is linked horizontally, and horizontalBias is set to 1.0.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LegTopConstraints(
    val startRef: ConstrainedLayoutReference,
    val anchorRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            horizontalBias = 1.0f
            baseline.linkTo(startRef.baseline)
            end.linkTo(anchorRef.start, margin = 16.dp)
        }
    }
}
