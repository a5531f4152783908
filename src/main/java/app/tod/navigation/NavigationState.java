/*
 * Mutable navigation progress for one navigator: two geofence indices that start as null, plus an
 * arrived flag.
 */
package app.tod.navigation;

public final class NavigationState {
    public Integer previousGeofenceIndex;

    public Integer currentGeofenceIndex;

    public boolean arrived;
}
