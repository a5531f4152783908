/*
 * Computes the cursor rectangle for a text offset. The offset is mapped through transformed.b.b,
 * the layout bounds at that position give left, top and bottom (or Bounds.ZERO when there is no
 * layout), and scope.p0(s1_2.a) gives the width.
 */
package androidx.compose.foundation.text

import geometry.Bounds
import textlayout.LayoutResult

object e2_2 {
    @JvmStatic
    fun a(
        scope: androidx.compose.ui.layout.e1_2.a_2,
        offset: Int,
        transformed: androidx.compose.ui.text.input.m0_2,
        layoutResult: LayoutResult?,
        directionRtl: Boolean,
        contentWidthPx: Int
    ): Bounds {
        var handleBounds = layoutResult
            ?.boundsAt(transformed.b.b(offset))
            ?: Bounds.ZERO
        val left = handleBounds.left
        val cursorWidthPx = scope.p0(s1_2.a)
        // In right-to-left mode the rectangle is mirrored inside contentWidthPx. Width 200, left
        // 30 and cursor width 2 give 168 to 170, against 30 to 32 left to right.
        val handleLeft = if (directionRtl) {
            contentWidthPx - left - cursorWidthPx
        } else {
            left
        }

        val handleRight = if (directionRtl) {
            contentWidthPx - left
        } else {
            cursorWidthPx + left
        }

        val top = handleBounds.top
        val bottom = handleBounds.bottom
        return Bounds(handleLeft, top, handleRight, bottom)
    }
}
