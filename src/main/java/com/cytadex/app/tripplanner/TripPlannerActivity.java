package com.cytadex.app.tripplanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.map.MapFragment;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerParams;
import com.passportparking.mobile.transit.jta.R;

/**
 * Base of the trip planner screens, each started with the trip's parameters. A screen gives its
 * locations, options, results and map fragments; those it gives are shown, one above the other.
 */
public abstract class TripPlannerActivity extends CytadexAppActivity {

    public static final String EXTRA_TRIP_PLAN_PARAMS = "extra_trip_plan_params";
    public static final String EXTRA_REFRESH = "refresh";

    /**
     * Starts the given trip planner screen with the parameters; refresh asks it to plan again
     * rather than show results it already holds.
     */
    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @NonNull Class<? extends TripPlannerActivity> activityClass,
                                           @NonNull TripPlanParams params, boolean refresh) {
        return new Intent(context, activityClass)
                .putExtra(EXTRA_TRIP_PLAN_PARAMS, params)
                .putExtra(EXTRA_REFRESH, refresh);
    }

    /** As createStartIntent, for any screen's parameters (the offline planner's among them). */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull Class<? extends TripPlannerActivity> activityClass,
                                      @NonNull Parcelable params, boolean refresh) {
        return new Intent(context, activityClass)
                .putExtra(EXTRA_TRIP_PLAN_PARAMS, params)
                .putExtra(EXTRA_REFRESH, refresh);
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.trip_planner_activity);
        if (savedInstanceState != null) {
            return;
        }
        Parcelable extra = getIntent().getParcelableExtra(EXTRA_TRIP_PLAN_PARAMS);
        TripPlannerParams params = extra instanceof TripPlannerParams ? (TripPlannerParams) extra : null;
        TripPlannerLocations locations = params != null ? new TripPlannerLocations(params.origin, params.destination, params.routeSequence) : null;
        TripPlannerOptions options = getOptionsFromIntent(getIntent());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        addFragment(transaction, R.id.trip_planner_locations, createLocationsFragment(locations, options));
        addFragment(transaction, R.id.trip_planner_options, createOptionsFragment(options));
        // Results are planned only for a trip with both ends and its options.
        if (locations != null && locations.hasBothLocations() && options != null) {
            addFragment(transaction, R.id.trip_planner_results, createResultsFragment(locations, options));
        }
        addFragment(transaction, R.id.trip_planner_map, createMapFragment());
        transaction.commit();
    }

    private static void addFragment(@NonNull FragmentTransaction transaction, int containerId, @Nullable Fragment fragment) {
        if (fragment != null) {
            transaction.add(containerId, fragment);
        }
    }

    /** The fragment that edits the trip's places, or null for none. */
    @Nullable
    public TripPlannerEditFragment createLocationsFragment(@Nullable TripPlannerLocations locations, @Nullable TripPlannerOptions options) {
        return null;
    }

    /** The fragment that edits the trip's options, or null for none. */
    @Nullable
    public AbstractTripPlannerFragment<?> createOptionsFragment(@Nullable TripPlannerOptions options) {
        return null;
    }

    /** The fragment that plans and lists the trip's routes, or null for none. */
    @Nullable
    public TripPlannerResultsFragment createResultsFragment(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options) {
        return null;
    }

    /** The screen's map, or null for none. */
    @Nullable
    public MapFragment createMapFragment() {
        return null;
    }

    /** Whether this screen plans without the network. */
    public boolean isOffline() {
        return false;
    }

    /** The options that the start intent gives, or null. */
    @Nullable
    public TripPlannerOptions getOptionsFromIntent(@NonNull Intent intent) {
        return null;
    }

    /** What the planner's fragments read of their host: whether it plans offline. */
    @NonNull
    public final Boolean getPlannerValue() {
        return isOffline();
    }

    /** The parameters the screen was started with, or null. */
    @Nullable
    public final TripPlanParams getTripPlanParams() {
        Parcelable extra = getIntent().getParcelableExtra(EXTRA_TRIP_PLAN_PARAMS);
        return extra instanceof TripPlanParams ? (TripPlanParams) extra : null;
    }
}
