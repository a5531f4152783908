package app.tod.navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.cytadex.commons.geo.Geofence;
import com.cytadex.commons.geo.LatLonE6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A ride's navigation reaches a way point's geofence when the position lies within its radius
 * widened by twice the position's accuracy (5 m when the fix has none).
 */
@RunWith(RobolectricTestRunner.class)
public class TodRouteNavigatorTest {

    private static final double METERS_PER_DEGREE_LATITUDE = 40075017.0d / 360;

    private static Location northOf(LatLonE6 center, double meters, Float accuracy) {
        Location location = new Location("gps");
        location.setLatitude(center.getLatitude() + meters / METERS_PER_DEGREE_LATITUDE);
        location.setLongitude(center.getLongitude());
        if (accuracy != null) {
            location.setAccuracy(accuracy);
        }
        return location;
    }

    @Test
    public void positionCountsWithinGeofenceUpToRadiusPlusTwiceItsAccuracy() {
        LatLonE6 center = LatLonE6.of(32.0853, 34.7818);
        Geofence geofence = new Geofence(center, 30f);

        assertTrue(TodRouteNavigator.isWithinGeofence(geofence, northOf(center, 25, 1f)));
        // No accuracy: 30 m + 2 x 5 m.
        assertTrue(TodRouteNavigator.isWithinGeofence(geofence, northOf(center, 38, null)));
        assertFalse(TodRouteNavigator.isWithinGeofence(geofence, northOf(center, 45, null)));
        // A coarse fix widens the fence: 30 m + 2 x 10 m.
        assertTrue(TodRouteNavigator.isWithinGeofence(geofence, northOf(center, 45, 10f)));
        assertFalse(TodRouteNavigator.isWithinGeofence(geofence, northOf(center, 1000, 10f)));
    }
}
