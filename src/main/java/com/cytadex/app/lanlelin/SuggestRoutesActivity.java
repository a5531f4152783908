package com.cytadex.app.lanlelin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.tripplanner.TripPlanSearchButtonFragment;
import com.cytadex.app.tripplanner.TripPlanSearchFragment;
import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.app.tripplanner.TripPlannerEditFragment;
import com.cytadex.tripplanner.TripPlannerTime;
import com.passportparking.mobile.transit.jta.R;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;

/**
 * The trip planner's results for its parameters (TripPlannerActivity.createStartIntent). It shows the
 * trip's places (TripPlanLocationSearchFragment), each picked again through the location search, and
 * the search button (TripPlanSearchButtonFragment), which opens the trip's summary and itineraries
 * (TripPlanSummaryFragment) over the screen; the summary's options ask this screen for a new search.
 */
public class SuggestRoutesActivity extends TripPlannerActivity implements TripPlanSearchButtonFragment.SearchButtonListener {

    private static final String SUMMARY_TAG = "trip_plan_summary";

    /** This screen planning the given parameters afresh. */
    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @NonNull TripPlanParams params) {
        return createStartIntent(context, SuggestRoutesActivity.class, params, true);
    }

    @Nullable
    @Override
    public TripPlannerEditFragment createLocationsFragment(@Nullable TripPlannerLocations locations, @Nullable TripPlannerOptions options) {
        TripPlanParams params = getTripPlanParams();
        return params != null
                ? TripPlanLocationSearchFragment.newInstance(params.origin, params.destination, params.intermediateRoute)
                : TripPlanLocationSearchFragment.newInstance(null, null, null);
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.trip_planner_options, new TripPlanSearchButtonFragment())
                    .commit();
        }
    }

    /** Shows the summary of the trip between the places given (now), when both are. */
    @Override
    public void onSearchButtonClicked() {
        TripPlanSearchFragment places = (TripPlanSearchFragment) getSupportFragmentManager().findFragmentById(R.id.trip_planner_locations);
        TripPlanParams params = getTripPlanParams();
        TripPlannerLocations locations = new TripPlannerLocations(places.getOriginLocation(), places.getDestinationLocation(),
                params != null ? params.intermediateRoute : null);
        if (!locations.hasBothLocations()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TripPlanSummaryFragment.newInstance(locations, new TripPlanOptions(TripPlannerTime.now()), null), SUMMARY_TAG)
                .addToBackStack(SUMMARY_TAG)
                .commit();
    }

    /** The summary's options changed: its trip is planned with them. */
    public boolean onOptionsSearchRequested(@NonNull LanleLinFragment2 optionsFragment) {
        TripPlanSummaryFragment summary = (TripPlanSummaryFragment) getSupportFragmentManager().findFragmentByTag(SUMMARY_TAG);
        if (summary != null && optionsFragment.options != null) {
            summary.updateTripPlan(summary.getLocations(), optionsFragment.options);
        }
        return true;
    }
}
