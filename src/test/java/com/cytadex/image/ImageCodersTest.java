/*
 * Tests that run against a real AppImageCache installed as the process-wide ImageCoders instance.
 * Image captions are written to an Android Parcel through the codec writer and read back through
 * the reader, and the cache's id and name tables map drawables to keys in both directions. setUp
 * installs the cache before each test and tearDown removes it, so codec calls that reach
 * ImageCoders.instance find this cache and no test leaves it behind for the next one.
 */
package com.cytadex.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import app.image.AppImageCache;
import app.image.caption.ImageCaption;
import app.resources7.DrawableIds;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.clientimages.MVClientImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCodersTest {

    /**
     * The cache held under its ImageCoders type, so that tests can reach its imageIds and
     * imageNames tables directly.
     */
    private ImageCoders coders;

    @Before
    public void setUp() {
        coders = new AppImageCache((CytadexAppApplication) RuntimeEnvironment.getApplication());
        // Installed so that every codec call in a test resolves image ids and names through this
        // same cache.
        ImageCoders.instance.set(coders);
    }

    @After
    public void tearDown() {
        // Cleared after each test so that later tests in the same process do not find this cache.
        ImageCoders.instance.set(null);
    }

    /**
     * Round-trips one caption: it writes the caption, rewinds to position 0 (without the rewind
     * the reader would start after the written data), reads it back, and recycles the parcel in
     * finally, even when the write throws as in the unnamed-resource test.
     */
    private static ImageCaption throughParcel(ImageCaption caption) {
        Parcel parcel = Parcel.obtain();
        try {
            ParcelCodecWriter.write(parcel, caption, ImageCaption.SERIALIZER);
            parcel.setDataPosition(0);
            return (ImageCaption) ParcelCodecReader.read(parcel, ImageCaption.SERIALIZER);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void captionImagesSurviveAParcel() {
        // A resource image with a second argument, a caption and no text: image and caption must
        // come back equal, and text must stay null.
        ImageCaption bus = throughParcel(new ImageCaption(new ResourceImage(DrawableIds.img_map_station_bus, "12"), "bus"));
        assertEquals(new ResourceImage(DrawableIds.img_map_station_bus, "12"), bus.image);
        assertEquals("bus", bus.caption);
        assertNull(bus.text);

        ImageCaption remote = throughParcel(new ImageCaption(new RemoteImage(new ServerId(77)), "remote"));
        assertEquals(new RemoteImage(new ServerId(77)), remote.image);

        // A caption built from text alone keeps its null image through the parcel.
        ImageCaption text = throughParcel(new ImageCaption("Platform 2", null));
        assertNull(text.image);
        assertEquals("Platform 2", text.text);
    }

    @Test
    public void aliasesLeadToTheDrawableWhichKeepsItsMainKey() {
        // Two protocol keys lead to the same drawable, but the reverse lookup gives back only the
        // 17 key. The name table behaves the same way with station_bus_18 and station_bus_17.
        assertEquals(DrawableIds.img_map_station_bus, coders.imageIds.getResourceId(MVClientImage.MAP_BUS_STOP_18.getValue()));
        assertEquals(Integer.valueOf(MVClientImage.MAP_BUS_STOP_17.getValue()), coders.imageIds.getKey(DrawableIds.img_map_station_bus));
        assertEquals(DrawableIds.img_map_station_bus, coders.imageNames.getResourceId("station_bus_18"));
        assertEquals("station_bus_17", coders.imageNames.getKey(DrawableIds.img_map_station_bus));
    }

    @Test
    public void aResourceWithoutAnImageNameCannotBeWritten() {
        // Writing a resource image needs its image name, and resource id 1 has none in the table,
        // so the write throws ApplicationBugException instead of filling the parcel.
        assertThrows(ApplicationBugException.class,
                () -> throughParcel(new ImageCaption(new ResourceImage(1), "unnamed")));
    }

    @Test
    public void theTablesAreFrozenOnceBuilt() {
        // After the cache is built, adding a mapping throws, even for a drawable the table already
        // holds.
        assertThrows(ApplicationBugException.class, () -> coders.imageNames.put(DrawableIds.img_map_station_bus, "other"));
    }
}
