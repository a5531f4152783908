/*
 * Round-trips UserAdsTargetingData through an Android Parcel and checks that both maps come back
 * equal. The throughParcel helper writes the object, rewinds the parcel and rebuilds the object
 * with CREATOR. Each test builds its input, passes it through that helper and compares the fields.
 */
package com.cytadex.app.useraccount.manager.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Ads targeting data handed on in a Parcel: tag lists go through the list coders. */
@RunWith(RobolectricTestRunner.class)
public class UserAdsTargetingDataTest {

    private static UserAdsTargetingData throughParcel(UserAdsTargetingData data) {
        Parcel parcel = Parcel.obtain();
        try {
            data.writeToParcel(parcel, 0);
            // Rewinding is required because after the write the position sits at the end of the
            // data, so a read without it would start past everything written.
            parcel.setDataPosition(0);
            return UserAdsTargetingData.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when the write or the read
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void tagListsReadBackWithNullItemsEmptyAndNullLists() {
        Map<String, List<String>> tags = new HashMap<>();
        // This map covers a null element inside a list, an empty list and a null list value. Map
        // equality compares each list element by element, so the null must come back in the middle
        // position.
        tags.put("interests", Arrays.asList("rail", null, "bike"));
        tags.put("none", Collections.emptyList());
        tags.put("unset", null);
        Map<String, String> properties = Collections.singletonMap("lang", "en");

        UserAdsTargetingData back = throughParcel(new UserAdsTargetingData(tags, properties));

        assertEquals(tags, back.userTags);
        assertEquals(properties, back.customUserProperties);
    }

    @Test
    public void nullMapsReadBackAsNull() {
        // assertNull is used rather than a comparison with an empty map, so a null map that reads
        // back as empty would fail.
        UserAdsTargetingData back = throughParcel(new UserAdsTargetingData(null, null));

        assertNull(back.userTags);
        assertNull(back.customUserProperties);
    }
}
