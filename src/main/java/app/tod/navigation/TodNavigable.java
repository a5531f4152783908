/*
 * Immutable description of one navigable route: an id, its route segments, its waypoints and its
 * geofence segments, plus an optional shape id. TodRouteHelper compares the stored waypoints and
 * shape id with fresh ride state to decide whether the route must be requested again.
 */
package app.tod.navigation;

import androidx.annotation.NonNull;

import app.tod.ride.Waypoint;
import app.util.Preconditions2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TodNavigable {
    @NonNull
    public final String navigableId;

    @NonNull
    public final List<RouteSegment> segments;

    @NonNull
    public final List<Waypoint> waypoints;

    @NonNull
    public final List<GeofenceSegment> geofences;

    public final String shapeId;

    public TodNavigable(
            @NonNull String navigableId,
            @NonNull ArrayList<RouteSegment> segments,
            @NonNull List<Waypoint> waypoints,
            @NonNull ArrayList<GeofenceSegment> geofences,
            String shapeId) {
        // Only the id is null-checked. The three lists are wrapped as read-only views, so later
        // changes made through the caller's own list references still show through.
        Preconditions2.checkNotNull(navigableId, "navigableId");
        this.navigableId = navigableId;
        this.segments = Collections.unmodifiableList(segments);
        this.waypoints = Collections.unmodifiableList(waypoints);
        this.geofences = Collections.unmodifiableList(geofences);
        this.shapeId = shapeId;
    }
}
