package com.cytadex.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;

import com.cytadex.util.time.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerIdTest {

    @Test
    public void idsAndTimesSurviveAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new ServerId(42), 0);
        parcel.writeParcelable(new Time(1000L, 1600L), 0);
        parcel.setDataPosition(0);

        ServerId id = parcel.readParcelable(ServerId.class.getClassLoader());
        Time time = parcel.readParcelable(Time.class.getClassLoader());
        parcel.recycle();

        assertEquals(new ServerId(42), id);
        assertEquals(1600L, time.getTimeMillis());
        assertEquals(1000L, time.getStaticTimeMillis());
        assertEquals(true, time.isRealTime());
    }

    @Test
    public void idsReadFromTheirText() {
        ServerId id = ServerId.parse("1234");
        assertEquals(1234, id.id);
        assertEquals("1234", id.toString());
        assertNotSame(id, ServerId.parse("1234"));
        assertEquals(id, ServerId.parse("1234"));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoIdIsRejected() {
        ServerId.parse("stop-12");
    }
}
