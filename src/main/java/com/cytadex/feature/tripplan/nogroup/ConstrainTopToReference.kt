/*
 * Sets two links only: d to startAnchor with 0f, and h to layoutRef.h through c_2.a, so e, f and g
 * of the scope are left as they were.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.c_2
import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.j_2

internal class ConstrainTopToReference(
    val layoutRef: g_2,
    val startAnchor: j_2.c_2
) : Function1<f_2, Unit> {
    override fun invoke(constrainScope: f_2) {
        d0_2.a(constrainScope.d, startAnchor, 0f, 6)
        c_2.a(constrainScope.h, layoutRef.h)
    }
}
