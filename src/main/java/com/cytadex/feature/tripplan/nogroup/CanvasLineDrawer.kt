package com.cytadex.feature.tripplan.nogroup

/**
 * Draws a vertical divider through the horizontal center of the draw area, over its full height.
 */
internal class CanvasLineDrawer(val color: Long) : Function1<g2.d_2, Unit> {
    override fun invoke(drawScope: g2.d_2) {
        // Offsets are packed as (x bits << 32) | (y bits); the line runs down the center from y = 0 to the full height
        val startX = Float.fromBits((drawScope.t1() shr 32).toInt()).toRawBits().toLong()
        // Example: with center x = 12f, start is (12f, 0f) and end is (12f, height).
        val start = (0f.toRawBits().toLong() and 0xffffffffL) or (startX shl 32)
        val endX = Float.fromBits((drawScope.t1() shr 32).toInt())
        val height = Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
        val end = (endX.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // Stroke width is DividerWidth converted to pixels, so the line keeps the same width at
        // every density.
        val strokeWidth = drawScope.k1(DividerWidth)
        drawScope.U(color, start, end, strokeWidth)
    }
}
