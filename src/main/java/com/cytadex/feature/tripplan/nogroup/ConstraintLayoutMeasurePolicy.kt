/*
 * Measures a constraint layout. Each pass measures the children through the shared Measurer into a
 * fresh placeable map and reports the resulting size. Placement is deferred to
 * ConstraintLayoutMeasurePlacementLambda, which reads that same map, so performMeasure must fill
 * the map before the placement block runs.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    val remeasureRequesterState: MutableState<Boolean>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val contentTrackerState: MutableState<kotlin.Unit>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made on each pass, so placement never sees placeables left over from an
        // earlier measure.
        val placeableMap = java.util.LinkedHashMap<Measurable, Placeable>()
        // The value is discarded; reading the state during measure makes this layout observe it,
        // so writing a new value causes another measure.
        this@ConstraintLayoutMeasurePolicy.remeasureRequesterState.value
        val layoutDirection: LayoutDirection = this.layoutDirection
        val size = this@ConstraintLayoutMeasurePolicy.measurer.performMeasure(
            constraints,
            layoutDirection,
            this@ConstraintLayoutMeasurePolicy.constraintSet,
            measurables,
            placeableMap
        )
        // This read is also kept only to subscribe the measure pass to the content tracker state.
        this@ConstraintLayoutMeasurePolicy.contentTrackerState.value
        return layout(
            size.width,
            size.height,
            placementBlock = ConstraintLayoutMeasurePlacementLambda(this@ConstraintLayoutMeasurePolicy.measurer, measurables, placeableMap)
        )
    }
}
