/*
 * Draws one segment in color, with the part chosen by two flags. Every end point takes its x from
 * the upper 32 bits of t1(), so the segment is always vertical; only the y values differ between
 * branches.
 */
package com.cytadex.feature.tripplan.nogroup

internal class DrawSegmentCanvas(
    val color: Long,
    val startSegment: Boolean,
    val endSegment: Boolean
) : Function1<g2.d_2, Unit> {
    // Offsets are packed as (x bits << 32) | (y bits)
    override fun invoke(drawScope: g2.d_2) {
        // If both flags are true, the startSegment branch runs, because when stops at its first
        // matching condition.
        when {
            startSegment -> {
                // from the center down to the bottom edge
                val center = drawScope.t1()
                // Shifting t1() right by 32 leaves the x bits; the low 32 bits of b() are read as
                // the height.
                val endX = Float.fromBits((drawScope.t1() shr 32).toInt())
                val height = Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
                // With x = 12f and height = 40f, 12f's bits go high and 40f's bits go low, giving
                // the point (12, 40). The mask keeps a sign-extended y from overwriting the x
                // half.
                val end = (endX.toRawBits().toLong() shl 32) or
                    (0xffffffffL and height.toRawBits().toLong())
                val strokeWidth = drawScope.k1(DividerWidth)
                drawScope.U(color, center, end, strokeWidth)
            }
            endSegment -> {
                // from the top edge down to the center
                val start = (Float.fromBits((drawScope.t1() shr 32).toInt()).toRawBits().toLong() shl 32) or
                    (0xffffffffL and 0f.toRawBits().toLong())
                val center = drawScope.t1()
                val strokeWidth = drawScope.k1(DividerWidth)
                drawScope.U(color, start, center, strokeWidth)
            }
            else -> {
                // from the top edge down to the bottom edge
                val startX = Float.fromBits((drawScope.t1() shr 32).toInt()).toRawBits().toLong()
                // 0f has raw bits 0, so the low half is zero and the start point is (x, 0).
                val start = (0f.toRawBits().toLong() and 0xffffffffL) or (startX shl 32)
                val endX = Float.fromBits((drawScope.t1() shr 32).toInt())
                val height = Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
                val end = (endX.toRawBits().toLong() shl 32) or
                    (0xffffffffL and height.toRawBits().toLong())
                val strokeWidth = drawScope.k1(DividerWidth)
                drawScope.U(color, start, end, strokeWidth)
            }
        }
    }
}
