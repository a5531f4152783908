package com.cytadex.app.tracking

import android.content.Context

/**
 * Things the app does once per install (an animation that draws attention, a record sent once):
 * a condition stays valid until it is marked, and the mark is kept in the "tracking_conditions"
 * preferences.
 */
enum class TrackingCondition {
    INSTALL_REFERRER,
    SUPPRESS_INTERMEDIATE_ACTION_PULSE_ANIMATION,
    SUPPRESS_ITINERARY_SHORTCUT_ANIMATION,
    TRIP_PLAN_PAY_BUTTON_ANIMATION,
    SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_LINE_DETAIL,
    SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_ITINERARY,
    SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_NEARBY_STATION,
    SUPPRESS_TRAFFIC_ON_MAP_ANIMATION_HOMEPAGE;

    /** True until [mark] has run for this condition. */
    fun isValid(context: Context): Boolean = !preferences(context).getBoolean(name, false)

    fun mark(context: Context) {
        preferences(context).edit().putBoolean(name, true).apply()
    }

    private fun preferences(context: Context) =
        context.getSharedPreferences("tracking_conditions", Context.MODE_PRIVATE)
}
