package com.cytadex.app.tripplanner;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;

/**
 * Base of the trip planner's fragment that plans the trip and lists its routes.
 */
public abstract class TripPlannerResultsFragment extends CytadexFragment<CytadexActivity> {

    public TripPlannerResultsFragment() {
        super(CytadexActivity.class);
    }

    /** Plans the given trip with the given options (the host's new search). */
    public void updateTripPlan(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options) {
    }
}
