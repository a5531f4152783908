/*
 * Checks that a ServerId and a fully populated Time survive a Parcel written and read in the same
 * order, and that ServerId.parse accepts only numeric text.
 */
package com.cytadex.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.util.time.CongestionLevel;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeVehicleAttributes;
import com.cytadex.util.time.TimeVehicleLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerIdTest {

    @Test
    public void idsAndTimesSurviveAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new ServerId(42), 0);
        // Time is given every optional part, including a LongServerId trip id of 9_000_000_001,
        // above the int maximum of 2_147_483_647, so narrowing it to int anywhere in the codec
        // would change it.
        parcel.writeParcelable(new Time(1000L, 1600L, true, Time.Status.NORMAL, -1L, null, false, null, null, false,
                new LongServerId(9_000_000_001L), null, 3, new ServerId(2), new ServerId(1), "2B",
                new TimeVehicleLocation("bus-12", new LatLonE6(32_000_000, 34_000_000), 900L), new TimeVehicleAttributes(CongestionLevel.LOW)), 0);
        // Values are read back from position 0 in the order written, the ServerId first.
        parcel.setDataPosition(0);

        ServerId id = parcel.readParcelable(ServerId.class.getClassLoader());
        Time time = parcel.readParcelable(Time.class.getClassLoader());
        parcel.recycle();

        assertEquals(new ServerId(42), id);
        // getTimeMillis returns the second value given, 1600, and getStaticTimeMillis the first,
        // 1000.
        assertEquals(1600L, time.getTimeMillis());
        assertEquals(1000L, time.getStaticTimeMillis());
        assertEquals(true, time.isRealTime());
        assertEquals(new LongServerId(9_000_000_001L), time.tripId);
        assertNull(time.patternId);
        assertEquals(3, time.stopIndex);
        assertEquals(new ServerId(2), time.lineId);
        assertEquals(new ServerId(1), time.stopId);
        assertEquals("2B", time.platformName);
        assertEquals(new TimeVehicleLocation("bus-12", new LatLonE6(32_000_000, 34_000_000), 900L), time.vehicleLocation);
        assertEquals(CongestionLevel.LOW, time.vehicleAttributes.congestionLevel);
    }

    @Test
    public void idsReadFromTheirText() {
        ServerId id = ServerId.parse("1234");
        assertEquals(1234, id.id);
        assertEquals("1234", id.toString());
        // Each parse builds a new object, and equality rests on the id value rather than identity.
        assertNotSame(id, ServerId.parse("1234"));
        assertEquals(id, ServerId.parse("1234"));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoIdIsRejected() {
        // Text with a letter prefix is not a number, so parse throws NumberFormatException, as the
        // expected clause requires.
        ServerId.parse("stop-12");
    }
}
