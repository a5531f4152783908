/*
 * Writes a TripPlanResult into a Parcel and rebuilds it through CREATOR. The result holds a
 * section config, an id pair whose second half is null, a flex-time banner and a promotion banner.
 * The itinerary and the tod banner are left null and must stay null, and the checked fields of the
 * section and both banners must come back unchanged.
 */
package com.cytadex.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.cytadex.itinerary.model.ItinerarySection;
import com.cytadex.itinerary.model.TripPlanConfig;
import com.cytadex.network.model.ServerId;
import com.cytadex.tripplanner.TripPlannerSortType;
import com.cytadex.tripplanner.TripPlannerTime;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.ImmutablePair;

@RunWith(RobolectricTestRunner.class)
public class TripPlanResultParcelTest {

    /**
     * Rewinds to position 0 before CREATOR reads. The same parcel serves both sides, so without
     * the rewind reading would start at the end of the data.
     */
    private static TripPlanResult throughParcel(TripPlanResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TripPlanResult read = TripPlanResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void sectionsIdPairAndBannersSurviveTheParcel() {
        // Of the section's values, the test checks its type, its sort, 3 visible items, show-more
        // index 2 and filterDuplicates false after the round trip.
        ItinerarySection section = new ItinerarySection(new ServerId(5), ItinerarySection.Type.SUGGESTED_ROUTES,
                TripPlannerSortType.DURATION, "Suggested", 3, -1, false, null, 2);
        // The true flag comes back as isOtpRt.
        TripPlanConfig config = new TripPlanConfig(Collections.singletonList(section), true);
        TripPlanFlexTimeBanner flex = new TripPlanFlexTimeBanner(new ServerId(5), "flex-1", 12,
                new TripPlannerTime(TripPlannerTime.Type.DEPART, 1_000L));
        TripPlanPromotionBanner promotion = new TripPlanPromotionBanner(new ServerId(6), "promo", null, null, "Ride", null,
                null, "Go", "app://ride");

        // The itinerary and the tod banner are passed as null to check that absent members come
        // back absent. The id pair holds ServerId 5 and a null second half.
        TripPlanResult read = throughParcel(new TripPlanResult(config, null, new ImmutablePair<>(new ServerId(5), null),
                null, flex, promotion));

        assertTrue(read.config.isOtpRt);
        ItinerarySection readSection = read.config.sections.get(0);
        assertEquals(ItinerarySection.Type.SUGGESTED_ROUTES, readSection.type);
        assertEquals(TripPlannerSortType.DURATION, readSection.sortType);
        assertEquals(3, readSection.maxVisibleItems);
        assertEquals(2, readSection.showMoreIndex);
        assertFalse(readSection.filterDuplicates);
        // Each half of the id pair carries its own flag, so a null count stays null.
        assertEquals(new ServerId(5), read.idPair.first);
        assertNull(read.idPair.second);
        assertNull(read.itinerary);
        assertNull(read.todBanner);
        assertEquals("flex-1", read.flexTimeBanner.bannerId);
        assertEquals(12, read.flexTimeBanner.flexTime);
        assertEquals("app://ride", read.promotionBanner.deeplink);
        // The promotion banner's section id 6 comes through unchanged, independent of the flex
        // banner's section id 5.
        assertEquals(new ServerId(6), read.promotionBanner.sectionId);
        // The promotion's subtitle was passed as null and must come back null.
        assertNull(read.promotionBanner.subtitle);
    }
}
