/*
 * Uses the same null check on text as the spread variant but sets no "spread" and does not link
 * it.g. it.d and it.f keep 8f from it.c instead of 0f.
 */
package com.cytadex.feature.dordenex.digest

import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.w_2

class TextStartConstraintBlock(
    val text: String?,
    val anchor: g_2
) : (f_2) -> Unit {
    override fun invoke(it: f_2) {
        it.d(if (text != null) f0_2.b else f0_2.c)
        w_2.a(it.e, anchor.g, 0f, 0f, 6)
        d0_2.a(it.d, it.c.d, 8f, 4)
        d0_2.a(it.f, it.c.f, 8f, 4)
    }
}
