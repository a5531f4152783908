/*
 * Gathers everything the trip options panel shows: the three locations, the intermediate mode, the
 * chosen time, quick time actions, selectable days and a minute interval.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import kotlinx.collections.immutable.ImmutableList
import com.cytadex.data.tripplan.model.TripPlanTime

/**
 * Numeric values come paired with preformatted text; the two flags enable earlier and later time
 * stepping, and preferencesChangedCount counts modified preferences.
 */
data class TripPlanOptionsUiState(
    val origin: TripPlanParamLocation?,
    val destination: TripPlanParamLocation?,
    val intermediate: TripPlanParamLocation?,
    val intermediateMode: TripPlanIntermediateLocationMode,
    val tripPlanTime: TripPlanTime,
    val tripPlanTimeText: String,
    val timeQuickActions: ImmutableList<TripPlanTimeQuickAction>,
    val tripPlanDays: ImmutableList<TripPlanDay>,
    val timeIntervalMinutes: Int,
    val timeIntervalMinutesText: String,
    val isTripTimeEarlierEnabled: Boolean,
    val isTripTimeLaterEnabled: Boolean,
    val preferencesChangedCount: Int,
    val contentUiMode: TripPlanContentUiMode,
    val showPreferencesHeader: Boolean,
)
