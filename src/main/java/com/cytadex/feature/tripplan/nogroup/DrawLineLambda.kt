package com.cytadex.feature.tripplan.nogroup

import g2.d_2
import g2.g_2

/**
 * Canvas draw block that draws with [color], sized by [DotSize].
 */
class DrawLineLambda(
    private val color: Long
) : (d_2) -> Unit {
    override fun invoke(p1: d_2) {
        val d = g_2.a
        // DotSize is converted to pixels for the current density, so the drawn size follows the
        // display.
        val dotSizePx = p1.k1(DotSize)
        d_2.g0(p1, color, dotSizePx, 0L, d, 0x6C)
    }
}
