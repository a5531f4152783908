package com.cytadex.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;

import com.cytadex.CytadexActivity;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.commons.view.pager.ViewPager;
import com.cytadex.location.LocationProvider2;
import com.cytadex.app.home.homepage2.MapTaskRunnable;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapMarkers;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a search's locations on the map, each with a pin, the camera on the first of them; without
 * locations, the map alone.
 */
public class SearchLocationMapActivity extends CytadexActivity {

    public static final String EXTRA_LOCATIONS = "locations";

    /** A location of the pager with its distance from the user in meters, null while none is known. */
    public static class LocationItem {
        public LocationDescriptor location;
        public Integer distance;
    }

    // The resolved locations' pager and its map pins (app.home.lines.favorites.LinesTaskCallback kind 1).
    public View progressView;

    /** The locations' pages and their select button, shown once the locations are resolving. */
    public View resultsView;
    public LocationProvider2 locationSource;
    public LocationsPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public FormatTextView sliderIndicator;
    public Button selectButton;
    public final HashMap<LocationItem, Object> markers = new HashMap<>();
    public Pair<LocationItem, Object> selectedMarker;
    private List<LocationItem> locationItems = Collections.emptyList();

    /** The pager's page shows its location's pin as selected and its place in the indicator. */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            LocationItem item = locationItems.get(viewPager.toLogicalPosition(position));
            MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
            if (selectedMarker != null) {
                LocationItem previous = selectedMarker.first;
                mapFragment.removeMarker(selectedMarker.second);
                markers.put(previous, mapFragment.addMarker(previous.location.getLatLon(), previous, MapMarkers.createLocationMarker(previous.location.image, false)));
            }
            mapFragment.removeMarker(markers.get(item));
            Object marker = mapFragment.addMarker(item.location.getLatLon(), item, MapMarkers.createLocationMarker(item.location.image, true));
            markers.put(item, marker);
            selectedMarker = new Pair<>(item, marker);
            mapFragment.zoomToLocation(item.location.getLatLon(), 16f);
            sliderIndicator.setArguments(viewPager.toLogicalPosition(position) + 1, pagerAdapter.getCount());
        }
    };

    /** One page a location: its title and caption, with its distance when known. */
    public class LocationsPagerAdapter extends PagerAdapter {
        public final List<LocationItem> items;

        public LocationsPagerAdapter(List<LocationItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LocationItem item = items.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(android.R.layout.simple_list_item_2, container, false);
            ((TextView) page.findViewById(android.R.id.text1)).setText(item.location.getTitle());
            ((TextView) page.findViewById(android.R.id.text2)).setText(item.distance == null ? item.location.getCaption() : item.distance + " m");
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull ArrayList<LocationDescriptor> locations) {
        return new Intent(context, SearchLocationMapActivity.class).putParcelableArrayListExtra(EXTRA_LOCATIONS, locations);
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.search_location_map_activity);
        progressView = findViewById(R.id.progress_bar);
        selectButton = findViewById(R.id.button);
        locationSource = new LocationProvider2(this);
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        ArrayList<LocationDescriptor> given = getIntent().getParcelableArrayListExtra(EXTRA_LOCATIONS);
        List<LocationDescriptor> locations = given != null ? given : Collections.emptyList();
        resultsView = findViewById(R.id.results);
        // The map task shows the locations and resolves them; LinesTaskCallback pins and pages them.
        mapFragment.runWhenMapReady(new MapTaskRunnable(2, this, new ArrayList<>(locations)));
    }

    /** Brings the first location that has coordinates into view. */
    public void showLocations(@NonNull List<LocationDescriptor> locations) {
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        for (LocationDescriptor location : locations) {
            if (location.location != null) {
                mapFragment.zoomToLocation(location.location, 16f);
                return;
            }
        }
    }

    public void setLocationItems(@NonNull List<LocationItem> items) {
        locationItems = items;
    }

    /** The select button: hands the page's location back to the caller. */
    public void onSelectClick() {
        submitButtonClick("ok_clicked");
        setResult(RESULT_OK, new Intent().putExtra("selected_location_extra", pagerAdapter.items.get(viewPager.getCurrentLogicalItem()).location));
        finish();
    }
}
