/*
 * Constraint block that passes "preferWrap" to it.b, links it.f to it.c.f with 10f, then applies
 * anchor through f_2.a.
 */
package com.cytadex.feature.dordenex.digest

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.u_2

class PreferWrapEndConstraint(
    val anchor: g_2
) : (f_2) -> Unit {
    override fun invoke(it: f_2) {
        it.b(u_2("preferWrap"))
        d0_2.a(it.f, it.c.f, 10f, 4)
        f_2.a(it, anchor)
    }
}
