/*
 * Sends a fully filled LocationDescriptor through a Parcel and reads it back. It compares the two
 * as a whole, then checks the source type, title, caption, subtitle list, image and null map image
 * one by one. setUp puts an AppImageCache built on the Robolectric application into the shared
 * ImageCoders slot before each test. tearDown sets the slot back to null so it does not carry over
 * into other test classes.
 */
package com.cytadex.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import app.image.AppImageCache;
import app.image.caption.ImageCaption;
import app.resources7.DrawableIds;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.network.model.ServerId;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDescriptorTest {

    @Before
    public void setUp() {
        ImageCoders.instance.set(new AppImageCache((CytadexAppApplication) RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ImageCoders.instance.set(null);
    }

    @Test
    public void aPlaceSurvivesAParcelWithItsSubtitleAndImages() {
        // The subtitle mixes a captioned drawable resource image with a caption that has text
        // only, and the null last argument comes back as a null mapImage.
        LocationDescriptor stop = new LocationDescriptor(LocationDescriptor.LocationType.STOP,
                LocationDescriptor.SourceType.LOCATION_SEARCH, new ServerId(31), "ext-9", "Central",
                Arrays.asList(new ImageCaption(new ResourceImage(DrawableIds.img_general_station_bus), "bus"),
                        new ImageCaption("Platform 2", null)),
                new LatLonE6(32_080_000, 34_780_000), "1 Main St", new RemoteImage(new ServerId(5), "red"), null);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(stop, 0);
        // Reading must start where writing began; without the rewind the read would start past the
        // written data.
        parcel.setDataPosition(0);
        LocationDescriptor back = parcel.readParcelable(LocationDescriptor.class.getClassLoader());
        parcel.recycle();

        assertEquals(stop, back);
        assertEquals(LocationDescriptor.SourceType.LOCATION_SEARCH, back.sourceType);
        assertEquals("Central", back.title);
        assertEquals("1 Main St", back.caption);
        assertEquals(stop.subtitle, back.subtitle);
        assertEquals("bus", back.subtitle.get(0).caption);
        assertEquals(new RemoteImage(new ServerId(5), "red"), back.image);
        assertNull(back.mapImage);
    }
}
