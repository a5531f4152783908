package com.cytadex.feature.dordenex.digest

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.z_2

/**
 * Measures the children through the given measurer against the constraint set and places them from
 * the same placeable map, so measurement and placement always agree.
 */
class ConstraintMeasurePolicy(
    val preMeasureState: MutableState<*>,
    val measurer: z_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val postMeasureState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Filled during measurement and read during placement; insertion order follows the
        // measurables.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // The states are only read so that this measurement observes them.
        preMeasureState.value
        // Both states are read around this call so a change to either re-runs measurement.
        val size = measurer.f(constraints, layoutDirection, constraintSet, measurables, placeableMap)
        postMeasureState.value
        // The size packs the width into the high and the height into the low 32 bits.
        val width = (size shr 32).toInt()
        // The mask keeps the low 32 bits; a packed value of 0x0000012C000000C8 gives width 300 and
        // height 200.
        val height = (size and 4294967295L).toInt()
        return layout(width, height) {
            measurer.e(this, measurables, placeableMap)
        }
    }
}
