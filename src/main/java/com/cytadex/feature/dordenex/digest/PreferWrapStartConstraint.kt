/*
 * Same steps as the end variant, but it links it.d to it.c.d with 8f instead of it.f with 10f
 * before applying anchor.
 */
package com.cytadex.feature.dordenex.digest

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.u_2

class PreferWrapStartConstraint(
    val anchor: g_2
) : (f_2) -> Unit {
    override fun invoke(it: f_2) {
        it.b(u_2("preferWrap"))
        d0_2.a(it.d, it.c.d, 8f, 4)
        f_2.a(it, anchor)
    }
}
