/*
 * Measures a constraint-set layout by passing the constraints, the constraint set and an empty
 * placeables map to the measurer's f, then unpacking the long it returns as the size and calling e
 * from the placement block. Reading two states during measure means a change to either one
 * triggers another measure.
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

class ItineraryNoGroupingStopListMeasurePolicy(
    private val helpersState: MutableState<Boolean>,
    private val measurer: z_2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // The value is read only so the snapshot system records the read, and a later change to
        // this state invalidates the measurement.
        helpersState.value
        val layoutSize = measurer.f(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables
        )
        remeasureRequesterState.value
        // width and height are packed into one long
        val width = layoutSize shr 32
        // For example, 0x000001900000012C splits into width 400 and height 300.
        val height = layoutSize and 0xffffffffL
        return layout(width.toInt(), height.toInt(), {
            measurer.e(
                this,
                measurables,
                placeables,
            )
        })
    }
}
