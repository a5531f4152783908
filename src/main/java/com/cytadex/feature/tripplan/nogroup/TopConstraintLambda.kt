package com.cytadex.feature.tripplan.nogroup

import androidx.constraintlayout.compose.c_2
import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2

/**
 * Starts the scope at [topAnchor] and links its `h` anchor to that of [bottomAnchor].
 */
class TopConstraintLambda(
    private val topAnchor: g_2,
    private val bottomAnchor: g_2
) : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        d0_2.a(constrainScope.d, topAnchor.d, 0f, 6)
        // Only the start and h anchors are set; any others keep their defaults.
        c_2.a(constrainScope.h, bottomAnchor.h)
    }
}
