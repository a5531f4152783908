/*
 * Pairs one navigable route with its own mutable navigation state, which starts with no geofence
 * indices and arrived set to false. It also offers a static test of whether a location falls
 * inside a geofence.
 */
package app.tod.navigation;

import android.location.Location;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.commons.geo.Geofence;
import com.cytadex.commons.geo.LatLonE6;

public final class TodRouteNavigator {
    @NonNull
    public final TodNavigable navigable;

    @NonNull
    public final NavigationState state;

    public TodRouteNavigator(
            @NonNull TodNavigable navigable) {
        Preconditions2.checkNotNull(navigable, "navigable");
        this.navigable = navigable;
        NavigationState state = new NavigationState();
        state.arrived = false;
        state.previousGeofenceIndex = null;
        state.currentGeofenceIndex = null;
        this.state = state;
    }

    /**
     * Checks that this position is contained within the geofence of a way point.
     */
    public static boolean isWithinGeofence(
            @NonNull Geofence geofence,
            @NonNull Location location) {
        // A location without accuracy is assumed to be 5 m accurate. The threshold adds twice the
        // accuracy to geofenceRadius: with a radius of 50 and an accuracy of 10, the threshold is
        // 70 m.
        double locationAccuracy = location.hasAccuracy() ? location.getAccuracy() : 5.0d;
        double geofenceRadius = geofence.b;
        double distanceThreshold = locationAccuracy * 2 + geofenceRadius;
        LatLonE6 center = geofence.a;
        double absLatDistanceInDegrees = Math.abs(location.getLatitude() - center.k());
        double absLonDistanceInDegrees = Math.abs(location.getLongitude() - center.s());

        double latToMeters = 40075017.0d / 360; // 111319.49
        // A degree of longitude shrinks with the cosine of the latitude; at 60° latitude it is
        // about 55660 m, half the latitude figure.
        double lonToMeters = 40075017.0d / 360 * Math.cos(Math.PI * location.getLatitude() / 180.0);

        double absLatDistance = latToMeters * absLatDistanceInDegrees;
        double absLonDistance = lonToMeters * absLonDistanceInDegrees;
        // A cheap per-axis box check rejects far-away points before the exact distance is
        // computed. At 60° latitude, a longitude gap of 0.002° (about 111 m) already exceeds a 70
        // m threshold.
        if (absLatDistance > distanceThreshold || absLonDistance > distanceThreshold) {
            return false;
        }
        // Only points that pass the box check reach this final comparison, which uses the same
        // threshold.
        return center.d(location) <= distanceThreshold;
    }
}
