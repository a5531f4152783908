package com.cytadex.feature.tripplan.ui.content

import com.cytadex.feature.tripplan.model.TripPlanAction
import feature.tripplan.action.TripPlanContentAction
import feature.tripplan.action.TripPlanItemAction

/**
 * Forwards a clicked trip plan action as a content action.
 */
class UiEventAdapter(
    private val onEvent: (TripPlanContentAction) -> Unit,
) : (Any) -> Unit {
    override fun invoke(action: Any) {
        // The cast throws ClassCastException for any action that is not a TripPlanAction.
        onEvent(TripPlanItemAction.TripPlanItemClicked(action as TripPlanAction))
    }
}
