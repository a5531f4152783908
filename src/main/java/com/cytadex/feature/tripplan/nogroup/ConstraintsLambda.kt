package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.w_2

/**
 * Links the scope's top, start and end anchors to the matching anchors of the scope's reference `c`.
 */
object ConstraintsLambda : (f_2) -> Unit {
    /**
     * The anchors are linked to c with zero margins, so the scope's top, start and end line up
     * exactly with c's.
     */
    override fun invoke(constrainScope: f_2) {
        w_2.a(constrainScope.e, constrainScope.c.e, 0f, 0f, 6)
        d0_2.a(constrainScope.d, constrainScope.c.d, 0f, 6)
        d0_2.a(constrainScope.f, constrainScope.c.f, 0f, 6)
    }
}
