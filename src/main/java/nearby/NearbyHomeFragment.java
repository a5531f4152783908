package nearby;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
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
import app.taxi.TaxiEstimatedEtaRequest;
import app.taxi.TaxiFloatingButton;
import app.viewmodel.ComponentContextWrapper;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity;
import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.app.AppLocator;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.taxi.TaxiProviderUtils;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapSelection;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;
import config.ConfigKeys;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import mapsettings.MapSettingsPrefs;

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
    /** The metro's first taxi provider with a floating map button, and that button while the map shows it. */
    @Nullable
    public TaxiProvider taxiProvider;
    @Nullable
    public TaxiFloatingButton taxiButton;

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
        updateTaxiButton(center);
        dataLoader = new NearbyDataLoader(metroContext, requireContext(), this);
        dataLoader.executeOnExecutor(executor, center, map.getVisibleBox());
    }

    /**
     * The taxi half of the tab's map task (NearbyMapListener, out with the tab's card): the button shows on the map
     * while the configuration shows it (show_taxi_fab), the map settings keep it and its provider is offered at the
     * map's centre; a click opens the provider from the map's centre (TaxiClickListener, once the map is ready).
     */
    public void updateTaxiButton(@NonNull LatLonE6 mapCenter) {
        Context context = getContext();
        AppConfiguration appConfig = getAppDataPart("CONFIGURATION");
        TaxiProvidersManager taxiProviders = getAppDataPart("TAXI_PROVIDERS_MANAGER");
        if (context == null || appConfig == null || !appConfig.get(ConfigKeys.SHOW_TAXI_FAB)) {
            return;
        }
        if (taxiProviders == null) {
            // The providers load once the configuration shows the button, which shows when they have.
            AppLocator.get(context, CytadexApplication.class).appDataManager.getTask("TAXI_PROVIDERS_MANAGER")
                    .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, loaded -> {
                        if (getView() != null) {
                            updateTaxiButton(mapCenter);
                        }
                    });
            return;
        }
        if (taxiProvider == null) {
            for (TaxiProvider provider : taxiProviders.providers) {
                if (provider.fabConfig != null) {
                    taxiProvider = provider;
                    break;
                }
            }
        }
        if (taxiProvider == null) {
            return;
        }
        MapSettingsPrefs settings = MapSettingsPrefs.getInstance(context);
        if (MapSettingsPrefs.showTaxiButtonKey.read(settings.prefs) && TaxiProviderUtils.isProviderVisible(context, taxiProvider, taxiProvider.fabConfig.flow, null, mapCenter)) {
            if (taxiButton == null) {
                taxiButton = new TaxiFloatingButton(new ComponentContextWrapper(context, null), taxiProvider.serverId, taxiProvider.fabConfig);
                TaxiProvider provider = taxiProvider;
                taxiButton.setOnClickListener(view -> getMapFragment().runWhenMapReady(new TaxiClickListener(this, provider, getMapFragment())));
                ((ViewGroup) requireView().findViewById(R.id.map_fragment)).addView(taxiButton,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            updateTaxi(mapCenter);
        } else if (taxiButton != null) {
            ((ViewGroup) taxiButton.getParent()).removeView(taxiButton);
            taxiButton.setOnClickListener(null);
            taxiButton = null;
        }
    }

    /** Asks the app server for the taxi's estimate at the map's centre, which the button shows on a page of its own. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void updateTaxi(@NonNull LatLonE6 mapCenter) {
        HomeActivity activity = cytadexActivity;
        if (activity == null || taxiButton == null) {
            return;
        }
        activity.sendRequest("taxi_eta", new TaxiEstimatedEtaRequest(activity.getRequestContext(), taxiProvider.serverId, mapCenter),
                activity.getDefaultRequestOptions(), taxiButton.realTimeListener);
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
