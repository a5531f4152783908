package com.cytadex.feature.tripplan

import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.location.FavoriteLocation as FavoriteLocation2
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import kotlinx.datetime.Clock

/**
 * Gets the display name for a location, falling back to the tapped-on-map text when it has no description.
 *
 * @return The description or default text
 */
@Composable
fun TripPlanLocation.getLocationDisplayName(): String {
    // A null description falls back to the tapped-on-map text, while an empty string is shown as
    // it is.
    return description ?: stringResource(TripPlanStringResourceIds.map_tapped_location)
}

/**
 * Gets the display text for a TripPlanParamLocation.
 *
 * Behavior:
 * - If location is null: returns the [hintRes] text
 * - If location.locationType == LocationType.CURRENT: returns the short current location hint
 * - If location.description is null: returns the tapped-on-map text
 * - Otherwise: returns location.description
 *
 * @param location The TripPlanParamLocation
 * @param hintRes The resource ID for the hint text
 * @return The display text
 */
@Composable
fun getLocationDisplayText(location: TripPlanParamLocation?, hintRes: Int): String {
    return when {
        location == null -> stringResource(hintRes)
        // Current location wins over any description it carries, so the short hint is always shown
        // for it.
        location.isCurrentLocation() -> stringResource(TripPlanStringResourceIds.trip_plan_current_location_hint_short)
        else -> location.description ?: stringResource(TripPlanStringResourceIds.map_tapped_location)
    }
}

/**
 * Creates a [FavoriteLocation2] from a [TripPlanParamLocation].
 *
 * @return A [FavoriteLocation2] if the location has coordinates, null otherwise
 */
fun TripPlanParamLocation?.createFavoriteLocation(): FavoriteLocation2? {
    // Without coordinates there is nothing to save, so a null receiver or a null coordinates value
    // yields null.
    val coordinates = this?.coordinates ?: return null
    // The creation time is the current wall-clock time, and a missing description gives an empty
    // name list rather than a list holding null.
    return FavoriteLocation2(
        UtcTime(Clock.System.now().toEpochMilliseconds()),
        coordinates,
        this.description?.let { listOf(it) } ?: emptyList(),
        FavoriteSource.AUTOMATIC,
        null,
        null
    )
}

/**
 * Extension to check if the location is a current location type.
 */
fun TripPlanParamLocation?.isCurrentLocation(): Boolean {
    // A null receiver compares null with CURRENT, so it returns false.
    return this?.locationType == LocationType.CURRENT
}

/**
 * Checks if the [TripPlanContentUiMode] is not [TripPlanContentUiMode.MAP].
 *
 * @return true if the mode is NOT MAP, false otherwise
 */
val TripPlanContentUiMode.isNotMapMode: Boolean
    get() = this != TripPlanContentUiMode.MAP

/**
 * Truncates a timestamp to minute precision by zeroing out seconds and milliseconds.
 *
 * Example: 1:15:23.456 PM becomes 1:15:00.000 PM
 *
 * @param millis The timestamp in milliseconds
 * @return The truncated timestamp in milliseconds
 */
fun truncateToMinute(millis: Long): Long {
    // A Calendar in the default time zone; minute boundaries can differ from UTC boundaries only
    // for zones with sub-minute offsets.
    return Calendar.getInstance().apply {
        timeInMillis = millis
        intArrayOf(
            Calendar.SECOND,
            Calendar.MILLISECOND
        ).forEach { set(it, 0) }
    }.timeInMillis
}
