/*
 * Constraint block whose f0_2 choice depends only on whether text is null: any present text picks
 * f0_2.b, and null picks f0_2.c. It then sets "spread" and links it.d, it.f and it.g to it.c with
 * 0f.
 */
package com.cytadex.feature.dordenex.digest

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.w_2

class TextSpreadConstraintBlock(
    val text: String?,
    val anchor: g_2
) : (f_2) -> Unit {
    override fun invoke(it: f_2) {
        it.d(if (text != null) f0_2.b else f0_2.c)
        it.e(u_2("spread"))
        // it.e is linked to anchor.g rather than to it.c, which ties this element to the anchor.
        w_2.a(it.e, anchor.g, 0f, 0f, 6)
        w_2.a(it.g, it.c.g, 0f, 0f, 6)
        d0_2.a(it.d, it.c.d, 0f, 6)
        d0_2.a(it.f, it.c.f, 0f, 6)
    }
}
