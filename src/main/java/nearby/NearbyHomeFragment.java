package nearby;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics3.AnalyticsEvent;
import app.core.MetroContext;
import app.favorites.FavoritesManager;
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
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.app.useraccount.manager.UserAccountManager;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.view.behavior.MyBottomSheetBehavior;
import com.cytadex.commons.view.pager.ViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapSelection;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;
import config.ConfigKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The nearby home tab: a map, opened at the metro's centre, under a card ({@link NearbyCardCoordinator}: a bottom
 * sheet whose pager's page lists the stops around the map's centre, nearest first); each time the camera comes to
 * rest the tab's map task ({@link NearbyMapListener}) places the taxi button and loads the stops
 * ({@link NearbyDataLoader}); a stop opens its screen. A press and hold on the map drops a pin there and opens the place sheet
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
    /** The taxi button's click: the provider opens from the map's centre once the map is ready. */
    public final View.OnClickListener taxiClickListener = view -> getMapFragment().runWhenMapReady(new TaxiClickListener(this, taxiProvider, getMapFragment()));
    /** The map task: places the taxi button, then loads the stops. */
    public final NearbyMapListener mapListener = new NearbyMapListener(this);
    @Nullable
    public CytadexAppActivity activity;
    @Nullable
    public AppConfiguration appConfig;
    /** The user's favourites, once the user's account is loaded (the full reload hands them to the loader). */
    @Nullable
    public FavoritesManager favorites;
    public NearbyCardCoordinator cardCoordinator;
    /** Set when the card's items are to be loaded again as they are; nothing in the tab sets it yet. */
    public boolean reloadPending;
    /** The items that the card's pages show: the stops, and the lines (the tab lists none). */
    public final ItemsHolder<TransitStop> stopHolder = new ItemsHolder<>();
    public final ItemsHolder<Object> lineHolder = new ItemsHolder<>();
    @Nullable
    private ComponentContextWrapper componentContext;
    private LinearLayout card;
    private AppBarLayout appBar;
    private TabLayout tabs;
    private ViewPager pager;
    private Button showCardButton;

    /** The items that one page of the card shows. */
    public static final class ItemsHolder<T> {
        public final List<T> items = new ArrayList<>();
    }

    private final MapFragment.MapFragmentListener cameraListener = new MapFragment.MapFragmentListener() {
        @Override
        public void onCameraEvent(int flags) {
            if (hasFlag(flags, MapFragment.EVENT_CAMERA_IDLE)) {
                getMapFragment().runWhenMapReady(mapListener);
            }
        }
    };

    @Override
    public Set<String> getRequiredAppDataParts() {
        Set<String> parts = super.getRequiredAppDataParts();
        parts.add("METRO_CONTEXT");
        parts.add("CONFIGURATION");
        return parts;
    }

    /** The tab has no toolbar of its own. */
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    /** As a Hilt fragment's: the activity's context wrapped with the fragment, in which the map task makes the taxi button. */
    @Nullable
    @Override
    public Context getContext() {
        Context base = super.getContext();
        if (base == null) {
            return null;
        }
        if (componentContext == null || componentContext.getBaseContext() != base) {
            componentContext = new ComponentContextWrapper(base, this);
        }
        return componentContext;
    }

    /** The map, and over it the card (a bottom sheet: its app bar with the page tabs, the pager) and the show-card button. */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        CoordinatorLayout root = new CoordinatorLayout(context);
        FrameLayout map = new FrameLayout(context);
        map.setId(R.id.map_fragment);
        root.addView(map, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);
        appBar = new AppBarLayout(context);
        tabs = new TabLayout(context);
        appBar.addView(tabs);
        card.addView(appBar);
        stopsView = new LinearLayout(context);
        stopsView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(stopsView);
        pager = new ViewPager(context, null);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.map_layer_stops);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(scroll);
                return scroll;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        tabs.setupWithViewPager(pager);
        card.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CoordinatorLayout.LayoutParams cardParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyBottomSheetBehavior<View> behavior = new MyBottomSheetBehavior<>();
        behavior.setHideable(true);
        behavior.setPeekHeight((int) (240 * context.getResources().getDisplayMetrics().density));
        cardParams.setBehavior(behavior);
        root.addView(card, cardParams);
        showCardButton = new Button(context);
        showCardButton.setText(R.string.map_layer_stops);
        CoordinatorLayout.LayoutParams buttonParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        root.addView(showCardButton, buttonParams);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getChildFragmentManager().findFragmentById(R.id.map_fragment) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.map_fragment, new MapFragment()).commitNow();
        }
        mapFragment = null;
        cardCoordinator = new NearbyCardCoordinator(this, getMapFragment(), card, appBar, tabs, pager, showCardButton, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cardCoordinator != null) {
            outState.putBoolean("isHidden", cardCoordinator.hidden);
            outState.putBoolean("isExpanded", cardCoordinator.expanded);
        }
    }

    @NonNull
    public final MapFragment getMapFragment() {
        if (mapFragment == null) {
            mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        }
        return mapFragment;
    }

    /** The map's centre. */
    @NonNull
    public LatLng getMapCenter() {
        LatLonE6 center = getMapFragment().getCenter();
        return new LatLng(center.getLatitude(), center.getLongitude());
    }

    public void logEvent(@NonNull AnalyticsEvent event) {
        submitEvent(event);
    }

    @Override
    public void onAppDataReady() {
        super.onAppDataReady();
        activity = cytadexActivity;
        metroContext = getAppDataPart("METRO_CONTEXT");
        appConfig = getAppDataPart("CONFIGURATION");
        UserAccountManager account = getAppDataPart("USER_ACCOUNT");
        favorites = account != null ? account.getFavoritesManager() : null;
        findTaxiProvider();
        MapFragment map = getMapFragment();
        map.addMapListener(cameraListener);
        map.addLocationClickListener(longPressListener);
        if (map.getCenter() == null) {
            map.moveCamera(metroContext.metroInfo.center, MapFragment.DEFAULT_ZOOM);
        } else {
            map.runWhenMapReady(mapListener);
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
        // The map task makes the button again over the next view's map.
        taxiButton = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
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
        updateTaxi();
        dataLoader = new NearbyDataLoader(metroContext, requireContext(), this);
        dataLoader.executeOnExecutor(executor, center, map.getVisibleBox());
    }

    /**
     * The metro's first taxi provider with a floating map button, while the configuration shows the button
     * (show_taxi_fab); the providers load then, and the map task runs again once they have.
     */
    public void findTaxiProvider() {
        Context context = getContext();
        if (context == null || appConfig == null || !appConfig.get(ConfigKeys.SHOW_TAXI_FAB) || taxiProvider != null) {
            return;
        }
        TaxiProvidersManager taxiProviders = getAppDataPart("TAXI_PROVIDERS_MANAGER");
        if (taxiProviders == null) {
            AppLocator.get(context, CytadexApplication.class).appDataManager.getTask("TAXI_PROVIDERS_MANAGER")
                    .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, loaded -> {
                        if (getView() != null && getAppDataPart("TAXI_PROVIDERS_MANAGER") != null) {
                            findTaxiProvider();
                            getMapFragment().runWhenMapReady(mapListener);
                        }
                    });
            return;
        }
        for (TaxiProvider provider : taxiProviders.providers) {
            if (provider.fabConfig != null) {
                taxiProvider = provider;
                break;
            }
        }
    }

    /** Asks the app server for the taxi's estimate at the map's centre, which the button shows on a page of its own. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void updateTaxi() {
        HomeActivity activity = cytadexActivity;
        if (activity == null || taxiButton == null) {
            return;
        }
        activity.sendRequest("taxi_eta", new TaxiEstimatedEtaRequest(activity.getRequestContext(), taxiProvider.serverId, getMapFragment().getCenter()),
                activity.getDefaultRequestOptions(), taxiButton.realTimeListener);
    }

    /** Shows the stops of the latest load, one row each. */
    public void onNearbyDataLoaded(@NonNull NearbyDataLoader loader, @NonNull List<TransitStop> stops) {
        if (loader != dataLoader || getView() == null) {
            return;
        }
        reloadPending = false;
        stopHolder.items.clear();
        stopHolder.items.addAll(stops);
        updateCards();
    }

    /** The card's stops page shows the held stops, one row each. */
    public void updateCards() {
        if (getView() == null) {
            return;
        }
        stopsView.removeAllViews();
        for (TransitStop stop : stopHolder.items) {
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
