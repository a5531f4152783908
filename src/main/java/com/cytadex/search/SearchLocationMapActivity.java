package com.cytadex.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MapFragment;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a search's locations on the map, each with a pin, the camera on the first of them; without
 * locations, the map alone.
 */
public class SearchLocationMapActivity extends CytadexActivity {

    public static final String EXTRA_LOCATIONS = "locations";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull ArrayList<LocationDescriptor> locations) {
        return new Intent(context, SearchLocationMapActivity.class).putParcelableArrayListExtra(EXTRA_LOCATIONS, locations);
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.search_location_map_activity);
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        ArrayList<LocationDescriptor> given = getIntent().getParcelableArrayListExtra(EXTRA_LOCATIONS);
        List<LocationDescriptor> locations = given != null ? given : Collections.emptyList();
        mapFragment.runWhenMapReady((MapFragment.MapReadyCallback) () -> {
            LatLonE6 first = null;
            for (LocationDescriptor location : locations) {
                if (location.location != null) {
                    mapFragment.showLocation(location.location);
                    if (first == null) {
                        first = location.location;
                    }
                }
            }
            if (first != null) {
                mapFragment.zoomToLocation(first, 16f);
            }
        });
    }
}
