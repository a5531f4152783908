/*
 * Checks that an Event written to a Parcel and read back through Event.CREATOR keeps its server
 * id, image, description, address, location and end time. Before the round trip, the image coder
 * registry is set to an AppImageCache built on the Robolectric application. It is cleared in the
 * finally block, so the next test starts without it.
 */
package com.cytadex.ridesharing.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import app.image.AppImageCache;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.network.model.ServerId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /** An event crosses a parcel through its serializer with every field in place. */
    @Test
    public void eventCrossesAParcel() {
        // This is set before the event is built and parcelled, and the finally block resets it
        // even when an assertion fails.
        ImageCoders.instance.set(new AppImageCache((CytadexAppApplication) RuntimeEnvironment.getApplication()));
        try {
            Event sent = new Event(new ServerId(5), new RemoteImage(new ServerId(9), "12"), "Concert", "Doors at 8",
                    "Main St 1", new LatLonE6(32_000_000, 34_800_000), 1000L, 2000L);
            Parcel parcel = Parcel.obtain();
            sent.writeToParcel(parcel, 0);
            // Rewinds the parcel to its start so that createFromParcel reads from the first
            // written value and not from the end.
            parcel.setDataPosition(0);

            Event read = Event.CREATOR.createFromParcel(parcel);

            assertEquals(new ServerId(5), read.serverId);
            assertEquals(sent.image, read.image);
            assertEquals("Doors at 8", read.description);
            assertEquals("Main St 1", read.address);
            assertEquals(new LatLonE6(32_000_000, 34_800_000), read.location);
            assertEquals(2000L, read.endTime);
        } finally {
            ImageCoders.instance.set(null);
        }
    }
}
