package nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.core.MetroContext;
import app.cyrazo.BaseHomeFragment;

import com.cytadex.CytadexExecutors;
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity;
import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapSelection;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The nearby home tab: a map, opened at the metro's centre, and below it the stops around the map's
 * centre, nearest first (loaded by {@link NearbyDataLoader} each time the camera comes to rest); a
 * stop opens its screen. A press and hold on the map drops a pin there and opens the place sheet
 * ({@link LocationPickListener}), which plans a trip from or to the place or keeps it as a favourite.
 */
public class NearbyHomeFragment extends BaseHomeFragment implements LocationDialogFragment.Listener {

    /** The pin of the place whose sheet is open, or null. */
    @Nullable
    public Object locationMarker;
    /** The map items shown selected; the tab holds none. */
    @Nullable
    public MapSelection mapSelection;
    private final LocationPickListener locationPickListener = new LocationPickListener(this);
    // The engine's long click comes as a handled location click
    private final MapFragment.LocationClickListener longPressListener = locationPickListener::onMapLongPress;

    public MapFragment mapFragment;
    public MetroContext metroContext;
    public final Executor executor = CytadexExecutors.IO;
    @Nullable
    public NearbyDataLoader dataLoader;
    public LinearLayout stopsView;
    public final StopClickListener stopClickListener = new StopClickListener(this);

    private final MapFragment.MapFragmentListener cameraListener = new MapFragment.MapFragmentListener() {
        @Override
        public void onCameraEvent(int flags) {
            if (hasFlag(flags, MapFragment.EVENT_CAMERA_IDLE)) {
                startDataLoad(null);
            }
        }
    };

    @Override
    public Set<String> getRequiredAppDataParts() {
        Set<String> parts = super.getRequiredAppDataParts();
        parts.add("METRO_CONTEXT");
        return parts;
    }

    /** The tab has no toolbar of its own. */
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout map = new FrameLayout(inflater.getContext());
        map.setId(R.id.map_fragment);
        root.addView(map, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        stopsView = new LinearLayout(inflater.getContext());
        stopsView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(stopsView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getChildFragmentManager().findFragmentById(R.id.map_fragment) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.map_fragment, new MapFragment()).commitNow();
        }
        mapFragment = null;
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    public final MapFragment getMapFragment() {
        if (mapFragment == null) {
            mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        }
        return mapFragment;
    }

    @Override
    public void onAppDataReady() {
        super.onAppDataReady();
        metroContext = getAppDataPart("METRO_CONTEXT");
        MapFragment map = getMapFragment();
        map.addMapListener(cameraListener);
        map.addLocationClickListener(longPressListener);
        if (map.getCenter() == null) {
            map.moveCamera(metroContext.metroInfo.center, MapFragment.DEFAULT_ZOOM);
        } else {
            startDataLoad(null);
        }
    }

    @Override
    public void onDestroyView() {
        getMapFragment().removeMapListener(cameraListener);
        getMapFragment().removeLocationClickListener(longPressListener);
        if (dataLoader != null) {
            dataLoader.cancel(false);
            dataLoader = null;
        }
        super.onDestroyView();
    }

    /** Loads the stops around the point (null: the map's centre) in the map's bounds. */
    public void startDataLoad(@Nullable LatLonE6 point) {
        MapFragment map = getMapFragment();
        LatLonE6 center = point != null ? point : map.getCenter();
        if (metroContext == null || center == null || getContext() == null) {
            return;
        }
        if (dataLoader != null) {
            dataLoader.cancel(false);
        }
        dataLoader = new NearbyDataLoader(metroContext, requireContext(), this);
        dataLoader.executeOnExecutor(executor, center, map.getVisibleBox());
    }

    /** Shows the stops of the latest load, one row each. */
    public void onNearbyDataLoaded(@NonNull NearbyDataLoader loader, @NonNull List<TransitStop> stops) {
        if (loader != dataLoader || getView() == null) {
            return;
        }
        stopsView.removeAllViews();
        for (TransitStop stop : stops) {
            TextView row = new TextView(stopsView.getContext());
            row.setText(stop.name);
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(view -> stopClickListener.onMapItemClick(getMapFragment(), stop));
            stopsView.addView(row);
        }
    }

    @Override
    public void onLocationDialogDismissed() {
        removeLocationMarker();
    }

    @Override
    public void onEditFavoriteLocation(@NonNull LocationDescriptor descriptor) {
        removeLocationMarker();
        startActivity(FavoriteLocationEditorActivity.createStartIntent(requireContext(), descriptor));
    }

    @Override
    public void onOriginSelected(@NonNull LocationDescriptor descriptor) {
        removeLocationMarker();
        startActivity(TripPlannerActivity.createStartIntent(requireContext(), SuggestRoutesActivity.class,
                new TripPlanParams.Builder().setOrigin(descriptor).build(), true));
    }

    @Override
    public void onDestinationSelected(@NonNull LocationDescriptor descriptor) {
        removeLocationMarker();
        startActivity(TripPlannerActivity.createStartIntent(requireContext(), SuggestRoutesActivity.class,
                new TripPlanParams.Builder().setDestination(descriptor).build(), true));
    }

    private void removeLocationMarker() {
        if (locationMarker != null && mapFragment != null) {
            mapFragment.removeMarker(locationMarker);
        }
        locationMarker = null;
    }
}
