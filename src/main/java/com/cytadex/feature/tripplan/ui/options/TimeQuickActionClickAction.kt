/*
 * Handles a click on one time quick-action menu item. It first logs a button-click analytics event
 * tagged with the action's analytics constant. It then either sends a concrete time through
 * onUiEvent, or records a TripPlanTime type in selectedType so that TimePickerSection opens its
 * picker. It closes the menu last, and the menu and picker section share both MutableState holders
 * with it.
 */
package com.cytadex.feature.tripplan.ui.options

import app.analytics2.EventListener2
import androidx.compose.runtime.MutableState
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import feature.tripplan.action.TripPlanContentAction

class TimeQuickActionClickAction(
    private val analytics: EventListener2,
    private val action: TripPlanTimeQuickAction,
    private val onUiEvent: (TripPlanContentAction) -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val selectedType: MutableState<TripPlanTime.Type?>,
) : () -> Unit {

    /**
     * Logging happens before the branch, so every action is recorded even if handling it changes
     * no time.
     */
    override fun invoke() {
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .addAttribute(AnalyticsAttributeKey.TYPE, action.analyticsConst)
            .build()
            .also { analytics.onEvent(it) }
        when (action) {
            TripPlanTimeQuickAction.DEPART_NOW -> {
                TripPlanTime.createDepart().also {
                    onUiEvent(TripPlanContentAction.SetTime(it))
                }
                // Clearing the type keeps the time picker hidden after a finished time has been
                // sent.
                selectedType.value = null
            }

            TripPlanTimeQuickAction.DEPART_AT -> {
                // No time is sent here; the non-null type alone makes TimePickerSection show the
                // picker.
                selectedType.value = TripPlanTime.Type.DEPART
            }

            TripPlanTimeQuickAction.ARRIVE_BY -> {
                selectedType.value = TripPlanTime.Type.ARRIVE
            }

            TripPlanTimeQuickAction.TAKE_LAST_LINE -> {
                TripPlanTime.createLast().also {
                    onUiEvent(TripPlanContentAction.SetTime(it))
                }
                selectedType.value = null
            }
        }
        // Runs after every branch, so the dropdown closes whichever action was chosen.
        menuExpanded.value = false
    }
}
