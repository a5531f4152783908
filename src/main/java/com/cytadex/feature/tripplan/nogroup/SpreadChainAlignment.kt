/*
 * Sets "spread" on both b and e. It then links d and f to layoutRef's own d and f, and e and g to
 * the scope's c.e and c.g, every link with 0f.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.w_2

internal class SpreadChainAlignment(
    val layoutRef: g_2
) : Function1<f_2, Unit> {
    override fun invoke(constrainScope: f_2) {
        constrainScope.b(u_2("spread"))
        constrainScope.e(u_2("spread"))

        d0_2.a(constrainScope.d, layoutRef.d, 0f, 6)
        d0_2.a(constrainScope.f, layoutRef.f, 0f, 6)

        w_2.a(constrainScope.e, constrainScope.c.e, 0f, 0f, 6)
        w_2.a(constrainScope.g, constrainScope.c.g, 0f, 0f, 6)
    }
}
