/*
 * Converts the app's ad targeting into its protocol form and checks the result field by field. One
 * test uses a GPS fix with only a time and an accuracy; the other passes no locations at all.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.cytadex.ads.AdTargeting;
import com.cytadex.commons.geo.LatLonE6;
import com.telmezo.cytadex.protocol.directsales.MVAdTargeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad targeting the app sends: the user's location in E6 with its time always, and accuracy,
 * bearing, speed and altitude only when the location has them; the target location as coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTargetingMapperTest {

    @Test
    public void userLocationCarriesOnlyTheReadingsItHas() {
        Location location = new Location("gps");
        location.setLatitude(32.0853);
        location.setLongitude(34.7818);
        location.setTime(1_700_000_000_000L);
        location.setAccuracy(12f);

        MVAdTargeting targeting = AdTargetingMapper.toProtocolTargeting(
                new AdTargeting(location, LatLonE6.fromCoordinates(31.5, 35.25)));

        // Degrees become integer micro-degrees: 32.0853 times 1,000,000 gives 32085300, and
        // 34.7818 gives 34781800.
        assertEquals(32085300, targeting.userLocation.latLon.latitude);
        assertEquals(34781800, targeting.userLocation.latLon.longitude);
        assertTrue(targeting.userLocation.isSetTimestamp());
        assertEquals(1_700_000_000_000L, targeting.userLocation.timestamp);
        assertTrue(targeting.userLocation.isSetAccuracy());
        assertEquals(12.0, targeting.userLocation.accuracy, 0.0);
        // Bearing, speed and altitude were never set on the Location, so their isSet flags stay
        // false instead of carrying a zero.
        assertFalse(targeting.userLocation.isSetBearing());
        assertFalse(targeting.userLocation.isSetSpeed());
        assertFalse(targeting.userLocation.isSetAltitude());
        // The target comes from LatLonE6.fromCoordinates, so 31.5 and 35.25 read back as 31500000
        // and 35250000.
        assertEquals(31500000, targeting.targetLocation.latitude);
        assertEquals(35250000, targeting.targetLocation.longitude);
    }

    @Test
    public void noLocationsLeaveBothUnset() {
        MVAdTargeting targeting = AdTargetingMapper.toProtocolTargeting(new AdTargeting(null, null));

        // With a null user location and a null target, the mapper leaves both protocol fields null
        // and fills in no defaults.
        assertNull(targeting.userLocation);
        assertNull(targeting.targetLocation);
    }
}
