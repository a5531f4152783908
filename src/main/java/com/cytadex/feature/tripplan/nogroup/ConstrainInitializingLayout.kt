/*
 * Places an item against two anchors passed in from outside and against layoutRef.e and the
 * scope's c.f. Only the anchor links carry a non-zero value: 4f to topAnchor and 8f to
 * startAnchor.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.j_2
import androidx.constraintlayout.compose.w_2

internal class ConstrainInitializingLayout(
    val topAnchor: j_2.b_2,
    val layoutRef: g_2,
    val startAnchor: j_2.c_2
) : Function1<f_2, Unit> {
    override fun invoke(constrainScope: f_2) {
        constrainScope.c(0f)
        w_2.a(constrainScope.e, topAnchor, 4f, 0f, 4)
        w_2.a(constrainScope.g, layoutRef.e, 0f, 0f, 6)
        d0_2.a(constrainScope.d, startAnchor, 8f, 4)
        d0_2.a(constrainScope.f, constrainScope.c.f, 0f, 6)
    }
}
