/*
 * Immutable piece of a route holding its position index, the waypoints at each end and the
 * polyline between them. Only the polyline is marked non-null, and the constructor validates
 * nothing.
 */
package app.tod.navigation;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Polylon;

import app.tod.ride.Waypoint;

public final class RouteSegment {
    public final int index;

    public final Waypoint startWaypoint;

    public final Waypoint endWaypoint;

    @NonNull
    public final Polylon polyline;

    public RouteSegment(int index, Waypoint startWaypoint, Waypoint endWaypoint, @NonNull Polylon polyline) {
        this.index = index;
        this.startWaypoint = startWaypoint;
        this.endWaypoint = endWaypoint;
        this.polyline = polyline;
    }
}
