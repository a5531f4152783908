/*
 * Draws twice at radius DotSize: first with startColor and g2.g_2.a, then with endColor and a
 * g2.h_2 built from DividerWidth, so the second pass is painted over the first.
 */
package com.cytadex.feature.tripplan.nogroup

internal class DrawDoubleRingCanvas(
    val startColor: Long,
    val endColor: Long
) : Function1<g2.d_2, Unit> {
    override fun invoke(drawScope: g2.d_2) {
        val fill = g2.g_2.a
        val radius = drawScope.k1(DotSize)
        g2.d_2.g0(drawScope, startColor, radius, 0L, fill, 108)
        val stroke = g2.h_2(0, 0, drawScope.k1(DividerWidth), 0f, 30)
        val outlineRadius = drawScope.k1(DotSize)
        g2.d_2.g0(drawScope, endColor, outlineRadius, 0L, stroke, 108)
    }
}
