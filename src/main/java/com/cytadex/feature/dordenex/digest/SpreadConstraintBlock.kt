/*
 * Shared constraint lambda with no captured state: it passes "spread" to it.e, then links it.e,
 * it.d and it.f to the matching members of it.c, all with 0f.
 */
package com.cytadex.feature.dordenex.digest

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.w_2

val SpreadConstraintBlock: (f_2) -> Unit = {
    it.e(u_2("spread"))
    w_2.a(it.e, it.c.e, 0f, 0f, 6)
    d0_2.a(it.d, it.c.d, 0f, 6)
    d0_2.a(it.f, it.c.f, 0f, 6)
}
