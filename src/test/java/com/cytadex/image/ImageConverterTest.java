package com.cytadex.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.image.AppImageCache;
import app.resources7.DrawableIds;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.image.glide.data.ImageData;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.common.MVImage;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;
import com.telmezo.cytadex.protocol.common.MVImageType;
import com.telmezo.cytadex.protocol.common.MVPointDouble;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Server images and image references turned into the app's image model. */
@RunWith(RobolectricTestRunner.class)
public class ImageConverterTest {

    @Before
    public void setUp() {
        ImageCoders.instance.set(new AppImageCache((CytadexAppApplication) RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ImageCoders.instance.set(null);
    }

    @Test
    public void serverImageKeepsOnlyItsOwnBytes() throws Exception {
        // As an image response parser gets it: read off the wire, where the bytes are a window into
        // the whole response buffer.
        MVImage sent = new MVImage(7, MVImageType.PNG, ByteBuffer.wrap(new byte[] {1, 2, 3}));
        sent.anchor = new MVPointDouble(0.5, 1.0);
        MVImage received = new MVImage();
        new TDeserializer(new TCompactProtocol.Factory()).deserialize(received,
                new TSerializer(new TCompactProtocol.Factory()).serialize(sent));

        ImageData data = ImageConverter.toImageData(received);

        assertEquals(new ServerId(7), data.serverId);
        assertEquals(ImageData.Format.BUILT_IN, data.format);
        assertArrayEquals(new byte[] {1, 2, 3}, data.data);
        assertEquals(0.5f, data.anchor.x, 0f);
        assertEquals(1.0f, data.anchor.y, 0f);
        assertNull(ImageConverter.toImageData(null));
    }

    @Test
    public void imageIdsChooseBetweenServerAndLocalImages() {
        assertNull(ImageConverter.toImage(0));
        assertEquals(new RemoteImage(new ServerId(15), "a", "b"),
                ImageConverter.toImageFromProto(new MVImageReferenceWithParams(15, Arrays.asList("a", "b"))));
        // A negative id is a drawable of the app, found through the image id table, and goes back
        // to the same id.
        ResourceImage blank = new ResourceImage(DrawableIds.img_map_station_blank);
        assertEquals(blank, ImageConverter.toImage(-4242));
        assertEquals(Integer.valueOf(-4242), ImageConverter.toServerId(blank));
        // An image with parameters has no bare id.
        assertThrows(IllegalArgumentException.class,
                () -> ImageConverter.toServerId(new RemoteImage(new ServerId(15), "a")));
    }

    @Test
    public void anImageWithParamsGoesBackToItsReference() {
        // As a dockless vehicle's image is written back when its itinerary is encoded.
        MVImageReferenceWithParams reference = new MVImageReferenceWithParams(15, Arrays.asList("a", "b"));
        assertEquals(reference, ImageConverter.toImageReferenceWithParams(ImageConverter.toImageFromProto(reference)));
    }
}
