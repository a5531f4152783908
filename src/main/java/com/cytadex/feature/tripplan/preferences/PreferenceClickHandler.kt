/*
 * Wraps one preference click as a no-argument function that the UI calls later. Each public
 * constructor fixes the private kind code and puts its two inputs into the untyped payload and
 * extra slots, and invoke casts them back according to that code. Any change to a constructor must
 * keep this pairing. The sort branch records a button click event before passing SetSortType to
 * the callback; the other branch passes the flipped slow walking state, then shows a short toast.
 */
package com.cytadex.feature.tripplan.preferences

import android.content.Context
import android.widget.Toast
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.toAnalyticsWords
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesUiState
import com.cytadex.feature.tripplan.preferences.walking.WalkingPreferencesUiEvent
import app.analytics2.EventListener2

// Click handler for either a sort type option or the slow walking toggle, chosen by [kind].
class PreferenceClickHandler private constructor(
    private val kind: Int,
    private val callback: (Any) -> Unit,
    private val payload: Any,
    private val extra: Any
) : () -> Unit {

    // For sort type preference click
    constructor(
        analyticsRecorder: EventListener2,
        callback: (Any) -> Unit,
        sortType: TripPlanSection.SortType
    ) : this(0, callback, analyticsRecorder, sortType)

    // For slow walking preference click
    constructor(
        callback: (Any) -> Unit,
        uiState: TripPlanWalkingPreferencesUiState,
        context: Context
    ) : this(1, callback, uiState, context)

    override fun invoke() {
        // Any kind other than 0 takes the walking branch, so the casts there hold only for values
        // built by the walking constructor.
        when (kind) {
            0 -> {
                // These casts succeed because the sort constructor stores the recorder in payload
                // and the sort type in extra; swapping them would throw ClassCastException here.
                val analyticsRecorder = payload as EventListener2
                val sortType = extra as TripPlanSection.SortType
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "sort_type_clicked")
                builder.putString(
                    AnalyticsAttributeKey.SELECTED_ITEM,
                    sortType.toAnalyticsWords()
                )
                analyticsRecorder.onEvent(builder.build())
                callback(TripPlanPreferenceAction.SetSortType(sortType))
            }
            else -> {
                val state = payload as TripPlanWalkingPreferencesUiState
                val context = extra as Context
                // Sends the opposite of the state captured at construction: if isSlowWalkingOn was
                // true, the callback gets SetSlowWalking(false).
                callback(WalkingPreferencesUiEvent.SetSlowWalking(!state.isSlowWalkingOn))
                Toast.makeText(
                    context,
                    TripPlanStringResourceIds.walk_options_speed_success_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
