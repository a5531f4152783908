package zz

import app.prefs.Preference

/**
 * The genies' flags kept in the "genies_prefs" shared preferences.
 */
object GeniePrefs {
    /** Set each time the itinerary screen shows an itinerary. */
    @JvmField
    val ITINERARY_VISITED = Preference.BooleanPreference("itinerary_visited", false)
}
