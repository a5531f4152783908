package com.cytadex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.transit.LocationDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static LocationDescriptor place(String name) {
        return new LocationDescriptor(LocationDescriptor.LocationType.STOP, LocationDescriptor.SourceType.LOCATION_SEARCH,
                null, null, name, null, null, null, null, null);
    }

    private SearchLocationActivity open(String query) {
        Intent intent = SearchLocationActivity.createStartIntent(context,
                new DefaultSearchLocationCallback(Arrays.asList(place("Central Station"), place("Airport"))),
                "suggested_routes_dest", query);
        return Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
    }

    @Test
    public void theQueryShowsMatchingLocationsAndTheChosenOneIsReturned() {
        SearchLocationActivity activity = open("central");
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, activity.adapter.getItemCount());

        android.view.View row = list.getChildAt(0);
        assertEquals("Central Station", ((TextView) row.findViewById(com.passportparking.mobile.transit.jta.R.id.title)).getText().toString());
        row.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Central Station", DefaultSearchLocationCallback.getResultLocation(shadow.getResultIntent()).getName());
    }

    @Test
    public void leavingWithoutAChoiceReturnsNoLocation() {
        SearchLocationActivity activity = open(null);
        assertEquals(2, activity.adapter.getItemCount());

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
