/*
 * Measures the layout's children through measurer.f, passing it the incoming constraints, the
 * layout direction, the constraint set, the children and an empty map, and sizes the layout from
 * the Long it returns. Placement then passes the children and that same map to measurer.e. Reading
 * contentTracker and remeasureRequesterState during measurement ties this policy to writes made by
 * NoGroupingHeaderContent and ConstraintRemeasure.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.z_2

class ItineraryNoGroupingMeasurePolicy(
    val contentTracker: MutableState<Unit?>,
    val measurer: z_2,
    val constraintSet: ConstraintSetForInlineDsl,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val measureResult: MeasureResult
        // One map instance per pass is shared by the measure call and the placement block below,
        // so both calls see the same entries.
        val layoutIdMap = LinkedHashMap<Measurable, Placeable>()
        contentTracker.value // read so that content changes trigger a remeasure
        val result =
            measurer.f(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                layoutIdMap,
            )

        remeasureRequesterState.value // just read the state

        // The packed size holds the width in the upper and the height in the lower 32 bits
        measureResult =
            layout(
                (result shr 32).toInt(),
                (result and 0xFFFFFFFF).toInt(),
            ) {
                measurer.e(this, measurables, layoutIdMap)
            }

        return measureResult
    }
}
