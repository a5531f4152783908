/*
 * Function object returning true only when its argument is a TripPlanRouteSequenceLocationStep, so
 * null and any other type give false.
 */
package com.cytadex.feature.tripplan.history

import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep

internal object LocationStepPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value is TripPlanRouteSequenceLocationStep
    }
}
