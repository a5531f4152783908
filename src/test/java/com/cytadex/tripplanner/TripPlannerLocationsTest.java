/*
 * Writes a TripPlannerLocations holding only an origin straight into a Parcel with writeToParcel
 * and rebuilds it through CREATOR. The test then checks that the origin and its coordinates match
 * and that the route sequence is null as well.
 */
package com.cytadex.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.transit.LocationDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripPlannerLocationsTest {

    /** A trip's origin comes back from a Parcel; a destination not chosen yet stays missing. */
    @Test
    public void locationsComeBackFromAParcel() {
        LocationDescriptor origin = LocationDescriptor.fromCoordinates(new LatLonE6(32_080_000, 34_780_000));
        Parcel parcel = Parcel.obtain();
        new TripPlannerLocations(origin, null, null).writeToParcel(parcel, 0);
        // Rewinding lets createFromParcel start at the first written value.
        parcel.setDataPosition(0);

        TripPlannerLocations read = TripPlannerLocations.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(origin, read.origin);
        assertEquals(new LatLonE6(32_080_000, 34_780_000), read.origin.location);
        assertNull(read.destination);
        assertNull(read.routeSequence);
        // With no destination, hasBothLocations reports false.
        assertFalse(read.hasBothLocations());
    }
}
