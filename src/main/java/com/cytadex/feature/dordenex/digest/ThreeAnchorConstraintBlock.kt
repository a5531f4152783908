/*
 * Constraint block linked to three anchors: it.e to startAnchor.g, it.d to centerAnchor.f and it.f
 * to endAnchor.d, with 6f on the last two.
 */
package com.cytadex.feature.dordenex.digest

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.w_2

class ThreeAnchorConstraintBlock(
    val startAnchor: g_2,
    val centerAnchor: g_2,
    val endAnchor: g_2,
) : (f_2) -> Unit {
    override fun invoke(it: f_2) {
        // it.c is called here as a function with 0f, before "preferWrap" is passed to it.e and
        // before any link is made.
        it.c(0f)
        it.e(u_2("preferWrap"))
        w_2.a(it.e, startAnchor.g, 0f, 0f, 6)
        d0_2.a(it.d, centerAnchor.f, 6f, 4)
        d0_2.a(it.f, endAnchor.d, 6f, 4)
    }
}
