/*
 * Each call flips the boolean that ItineraryNoGroupingMeasurePolicy reads while measuring, which
 * invalidates that measurement, then sets the constraint set's d to true.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintRemeasure(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.d = true
    }
}
