/*
 * Constraint block passed to a layout as a function of its constrain scope; each call repeats the
 * same five steps, reading only the two anchors captured at construction and the scope's own
 * reference.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.w_2

/**
 * Places the scope between [startAnchor] and [endAnchor] vertically, starting at [startAnchor].
 */
class ConstraintChainLambda(
    private val startAnchor: g_2,
    private val endAnchor: g_2
) : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        constrainScope.c(0f)
        w_2.a(constrainScope.e, startAnchor.g, 0f, 0f, 6)
        w_2.a(constrainScope.g, endAnchor.e, 0f, 0f, 6)
        d0_2.a(constrainScope.d, startAnchor.d, 0f, 6)
        // The end side follows the scope's reference `c`, not [endAnchor].
        d0_2.a(constrainScope.f, constrainScope.c.f, 0f, 6)
    }
}
