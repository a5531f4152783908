/*
 * Configures the f_2 scope it is given: "spread" goes to both b and e, e and g are linked to
 * topRef.e and bottomRef.g with 8f each, d and f follow middleRef, and b gets a 0.5f "hRtlBias".
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.w_2

internal class ChainSpreadConstraints(
    val topRef: g_2,
    val bottomRef: g_2,
    val middleRef: g_2
) : Function1<f_2, Unit> {
    override fun invoke(constrainScope: f_2) {
        constrainScope.b(u_2("spread"))
        constrainScope.e(u_2("spread"))

        w_2.a(constrainScope.e, topRef.e, 8f, 0f, 4)
        w_2.a(constrainScope.g, bottomRef.g, 8f, 0f, 4)

        constrainScope.d.b(middleRef.d, 0f, 0f)
        constrainScope.f.b(middleRef.f, 0f, 0f)

        constrainScope.b.B(0.5f, "hRtlBias")
    }
}
