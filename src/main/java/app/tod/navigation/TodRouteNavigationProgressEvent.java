/*
 * Immutable record of a navigation change, holding the route, the geofence indices before and
 * after the change, the ride state that caused it, and a viewport box.
 */
package app.tod.navigation;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.BoxE6;

import realtime.TodRideState;

/**
 * A {@link TodRouteNavigationProgressEvent} represents changes in the navigation of a TOD ride.
 */
public final class TodRouteNavigationProgressEvent {
    @NonNull
    public final TodNavigable navigable;

    /**
     * These are plain ints, unlike the nullable Integer indices in NavigationState, so any missing
     * index must be turned into a number before construction.
     */
    public final int previousGeofenceIndex;

    public final int currentGeofenceIndex;

    @NonNull
    public final TodRideState realTimeInfo;

    @NonNull
    public final BoxE6 viewPort;

    public TodRouteNavigationProgressEvent(
            @NonNull TodNavigable navigable,
            int previousGeofenceIndex,
            int currentGeofenceIndex,
            @NonNull TodRideState realTimeInfo,
            @NonNull BoxE6 viewPort) {
        this.navigable = navigable;
        this.previousGeofenceIndex = previousGeofenceIndex;
        this.currentGeofenceIndex = currentGeofenceIndex;
        this.realTimeInfo = realTimeInfo;
        this.viewPort = viewPort;
    }

    @Override
    @NonNull
    public String toString() {
        // The full navigable and ride state are included, so the logged text grows with the number
        // of route segments and waypoints.
        return "TodRouteNavigationProgressEvent{" +
                "navigable=" + navigable +
                ", previousGeofenceIndex=" + previousGeofenceIndex +
                ", currentGeofenceIndex=" + currentGeofenceIndex +
                ", realTimeInfo=" + realTimeInfo +
                ", viewPort=" + viewPort +
                '}';
    }
}
