package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2

/**
 * Spans the scope from the start of its reference `c` to the start of [anchor] and aligns it with [anchor].
 */
class EndConstraintLambda(
    private val anchor: g_2
) : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        d0_2.a(constrainScope.d, constrainScope.c.d, 0f, 6)
        d0_2.a(constrainScope.f, anchor.d, 0f, 6)
        // Alignment with anchor comes from f_2.a after the start and end links are set.
        f_2.a(constrainScope, anchor)
    }
}
