/*
 * Boolean preference, default false, recording whether the minimum pickup time popup was seen.
 */
package app.settings

import app.prefs.Preference

object MinPickupTimePrefs {
    @JvmField
    val minPickupTimePopupSeenKey: Preference.BooleanPreference =
        Preference.BooleanPreference("is_min_pickup_time_popup_seen", false)
}
