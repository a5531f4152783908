/*
 * Constrains one item for a leg: e is linked to layoutRef.g and g to otherRef.e, d to layoutRef.d
 * and f to the scope's own c.f, all with 0f.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.w_2

internal class ConstrainConditionalLayout(
    val state: ItineraryNoGroupingLineLeg,
    val layoutRef: g_2,
    val otherRef: g_2
) : Function1<f_2, Unit> {
    override fun invoke(constrainScope: f_2) {
        // A leg with a non-null originStopPlatform gets f0_2.b; a null one gets f0_2.c.
        constrainScope.d(if (state.originStopPlatform != null) f0_2.b else f0_2.c)
        constrainScope.c(0f)
        w_2.a(constrainScope.e, layoutRef.g, 0f, 0f, 6)
        w_2.a(constrainScope.g, otherRef.e, 0f, 0f, 6)
        d0_2.a(constrainScope.d, layoutRef.d, 0f, 6)
        d0_2.a(constrainScope.f, constrainScope.c.f, 0f, 6)
    }
}
