/*
 * A measure function that lets content exceed its bounds. It widens the maximum width by topOffset
 * and raises the maximum height by the leading plus trailing offsets, then reports a height
 * reduced by that sum and shifts the content up by the same amount.
 */
package app.ui.card

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class OffsetLayoutModifier(
    private val leadingOffset: Dp,
    private val trailingOffset: Dp,
    label: BaseLabel,
    private val topOffset: Dp
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = with(scope) {
        // Extra space added to the maximum height, taken back from the reported height
        val thisWidth = (leadingOffset + trailingOffset).roundToPx()
        var pairHeight = constraints.maxWidth
        // Extra space added to the maximum width
        val thisHeight = topOffset.roundToPx()
        // Infinity is left alone so the sentinel is not added to; coerceAtLeast(0) stops a
        // negative offset from making a negative bound.
        if (pairHeight != Constraints.Infinity) {
            pairHeight = (pairHeight + thisHeight).coerceAtLeast(0)
        }
        var pairWidth = constraints.maxHeight
        if (pairWidth != Constraints.Infinity) {
            pairWidth = (pairWidth + thisWidth).coerceAtLeast(0)
        }

        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = pairHeight,
                maxHeight = pairWidth
            )
        )
        // Example: 8 dp leading plus 8 dp trailing at density 2 gives 32 px. A child 100 px tall
        // then reports 68 px and is drawn from 32 px above the top.
        val verticalOffset = placeable.height - thisWidth
        if (verticalOffset > 0) {
            layout(
                width = placeable.width,
                height = verticalOffset
            ) { placeable.place(0, -thisWidth) }
        } else {
            // When the child is no taller than the added space, the reported height collapses to 0
            // and the child is placed unshifted.
            layout(
                width = placeable.width,
                height = 0
            ) { placeable.place(0, 0) }
        }
    }
}
