/*
 * Checks that LocationUtils.getTravelTimeMinutes turns the distance from the device's current fix
 * to a point into walking minutes at the configured speed. The fix comes through Robolectric's
 * shadow LocationManager and is a fresh Location left at latitude 0, longitude 0, so the stop's
 * offset alone sets the distance.
 */
package app.location.geo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cytadex.commons.geo.LatLonE6;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfiguration;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    /** The walk to a point about 896 m north of the device takes the metro's walking speed (1.3 m/s unless configured). */
    @Test
    public void theWalkTakesTheConfiguredWalkingSpeed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The fix is stamped with the current time so that it is recent; left unset, its time
        // would be 0.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // 896 m at 1.5 m/s is about 597 s, which gives 10 minutes. At 1.3 m/s it is about 689 s,
        // or 11.5 minutes, so the expected 12 shows the minutes are rounded up.
        LatLonE6 stop = LatLonE6.fromDegrees(0.0081, 0);

        assertEquals(10, LocationUtils.getTravelTimeMinutes(app, stop, new AppConfiguration(Collections.singletonMap("walking_speed", "1.5"))));
        // An empty map leaves walking_speed unset, so the default speed applies.
        assertEquals(12, LocationUtils.getTravelTimeMinutes(app, stop, new AppConfiguration(Collections.emptyMap())));
    }
}
