/*
 * Checks LatLonE6's distance on the WGS84 ellipsoid, its conversion from degrees to integer
 * microdegrees, and polyline encoding and decoding through both LatLonE6 and Polylon.
 */
package com.cytadex.commons.geo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeoTest {

    @Test
    public void distanceIsMeasuredOnTheEllipsoid() {
        // One degree of latitude at the equator is 110,574 m on WGS84.
        LatLonE6 equator = LatLonE6.fromDegrees(0, 0);
        LatLonE6 north = LatLonE6.fromDegrees(1, 0);
        // The 1 m tolerance leaves room for float rounding.
        assertEquals(110574f, equator.distanceTo(north), 1f);
        // The distance is the same in either direction and through either the static or the
        // instance method, to within 0.01 m.
        assertEquals(equator.distanceTo(north), LatLonE6.distance(north, equator), 0.01f);
        // 32.0853 degrees times one million gives the stored latitudeE6 of 32085300.
        assertEquals(32085300, LatLonE6.fromDegrees(32.0853, 34.7818).latitudeE6);
    }

    @Test
    public void polylinesUseGoogleEncoding() {
        // The example of Google's encoded polyline format.
        String encoded = "_p~iF~ps|U_ulLnnqC_mqNvxq`@";
        List<LatLonE6> points = Arrays.asList(LatLonE6.fromDegrees(38.5, -120.2),
                LatLonE6.fromDegrees(40.7, -120.95), LatLonE6.fromDegrees(43.252, -126.453));

        // The first argument becomes the decoded polyline's length unchanged, as the length
        // assertion shows. Encoding the points and encoding the decoded Polylon must both give
        // back the same string.
        Polylon decoded = Polylon.decode(-1f, encoded);
        assertEquals(points, decoded.getPoints());
        assertEquals(-1f, decoded.getLength(), 0f);
        assertEquals(encoded, LatLonE6.encode(points));
        assertEquals(encoded, Polylon.encode(decoded));
    }
}
