/*
 * Round-trips EmbeddedGalleryImage through an Android Parcel and checks that the file path and the
 * optional location come back, and that a null location stays null.
 */
package com.cytadex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.cytadex.commons.geo.LatLonE6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedGalleryImageParcelTest {

    private static EmbeddedGalleryImage throughParcel(EmbeddedGalleryImage image) {
        Parcel parcel = Parcel.obtain();
        image.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is set back to 0 before
        // CREATOR reads.
        parcel.setDataPosition(0);
        EmbeddedGalleryImage read = EmbeddedGalleryImage.CREATOR.createFromParcel(parcel);
        // The parcel is recycled after the read, once the new object no longer needs it.
        parcel.recycle();
        return read;
    }

    @Test
    public void pathAndLocationSurviveTheParcel() {
        EmbeddedGalleryImage read = throughParcel(new EmbeddedGalleryImage(new LatLonE6(32_000_000, 34_000_000), "/photos/a.jpg"));

        assertEquals("/photos/a.jpg", read.filePath);
        // The comparison relies on LatLonE6's equals.
        assertEquals(new LatLonE6(32_000_000, 34_000_000), read.location);
    }

    @Test
    public void missingLocationReadsBackAsNull() {
        EmbeddedGalleryImage read = throughParcel(new EmbeddedGalleryImage(null, "/photos/b.jpg"));

        assertEquals("/photos/b.jpg", read.filePath);
        assertNull(read.location);
    }
}
