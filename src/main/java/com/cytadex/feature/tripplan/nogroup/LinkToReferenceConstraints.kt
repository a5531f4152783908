/*
 * Links d to the scope's c.d and f to layoutRef.d, both with 0f, then passes layoutRef to f_2.a.
 * Only the f target differs from ConstrainSuccessLayout.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2

internal class LinkToReferenceConstraints(val layoutRef: g_2) : Function1<f_2, Unit> {
    override fun invoke(constrainScope: f_2) {
        d0_2.a(constrainScope.d, constrainScope.c.d, 0f, 6)
        d0_2.a(constrainScope.f, layoutRef.d, 0f, 6)
        f_2.a(constrainScope, layoutRef)
    }
}
