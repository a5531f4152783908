package com.cytadex.app.lanlelin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.app.tripplanner.TripPlannerEditFragment;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;

/**
 * The trip planner's results for its parameters (TripPlannerActivity.createStartIntent). It shows the
 * trip's places (TripPlanLocationSearchFragment), each picked again through the location search; the
 * summary and itineraries (TripPlanSummaryFragment) are not in the build yet (README).
 */
public class SuggestRoutesActivity extends TripPlannerActivity {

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
}
