/*
 * Requests a new measure. Flipping the boolean gives a different value on every call, so any
 * measure pass that read it is invalidated, and the constraint set is flagged through knownDirty.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasureLambda(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {

    override fun invoke() {
        this.remeasureRequesterState.value = !remeasureRequesterState.value
        this.constraintSet.knownDirty = true
    }
}
