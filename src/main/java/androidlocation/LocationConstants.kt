package androidlocation

/**
 * The rules for picking the better of two location fixes; the same windows as the filtered
 * location provider's (app.location.FilteredLocationProvider).
 */
object LocationConstants {
    /** A fix this much newer than the best wins outright; one this much older loses outright. */
    const val MAX_TIME_DELTA_MS = 2 * 60 * 1000L

    /** A GPS fix is kept over a non-GPS fix that is newer by less than this. */
    const val GPS_PREFERENCE_WINDOW_MS = 30 * 1000L
}
