/*
 * Checks DistanceUtils against metro contexts that differ only in their country code. The helper
 * shown converts meters into the metro's unit, drops the fraction and formats the whole number.
 * distanceTo measures from the device's location to a point and falls back to Float.MAX_VALUE when
 * no location is known.
 */
package com.cytadex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistanceUtilsTest {

    /**
     * Every other field is fixed, so the country code alone decides which units are used.
     */
    private static MetroContext metroIn(String countryCode) {
        return new MetroContext(new MetroAreaInfo(new ServerId(1), 1L, "Metro", "en", countryCode, null,
                new LatLonE6(32_080_000, 34_780_000), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));
    }

    private static String shown(MetroContext metro, float meters) {
        Context context = RuntimeEnvironment.getApplication();
        // convertDistance gives a float in the metro's unit, and the int cast drops its fraction
        // before formatting, so 350.7 m shows as 350.
        return DistanceUtils.formatDistance(context, metro, (int) DistanceUtils.convertDistance(metro, meters));
    }

    @Test
    public void metricDistancesShowMetersThenKilometers() {
        MetroContext metro = metroIn("IL");
        assertEquals("350 m", shown(metro, 350.7f));
        // 999 m still shows in meters. From 1000 m the distance shows in kilometers with one
        // decimal, so 12,340 m shows as 12.3 km.
        assertEquals("999 m", shown(metro, 999f));
        assertEquals("1.0 km", shown(metro, 1000f));
        assertEquals("12.3 km", shown(metro, 12_340f));
    }

    @Test
    public void imperialDistancesShowYardsThenMiles() {
        // The lowercase "us" still selects yards and miles.
        MetroContext metro = metroIn("us");
        // 100 m is 109.4 yd, cut to 109. 1609 m is 1759.6 yd, cut to 1759 and still shown in
        // yards. 1610 m, about 1760.7 yd, shows as 1.0 mi, and 4023.4 m shows as 2.5 mi.
        assertEquals("109 yd", shown(metro, 100f));
        assertEquals("1759 yd", shown(metro, 1609f));
        assertEquals("1.0 mi", shown(metro, 1610f));
        assertEquals("2.5 mi", shown(metro, 4023.4f));
    }

    @Test
    public void theDistanceToAPointIsFromTheLastKnownLocationAndEndlessWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        LatLonE6 point = LatLonE6.fromDegrees(32.0853, 34.7818);
        assertEquals(Float.MAX_VALUE, DistanceUtils.distanceTo(app, point), 0f);

        // Fine location permission is granted before the simulated fix is supplied.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // 0.01 degree of latitude north of the point: about 1109 m.
        here.setLatitude(32.0953);
        here.setLongitude(34.7818);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        // The check allows 2 m either side of the expected 1109 m.
        assertEquals(1109f, DistanceUtils.distanceTo(app, point), 2f);
    }
}
