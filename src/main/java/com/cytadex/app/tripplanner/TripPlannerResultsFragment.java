package com.cytadex.app.tripplanner;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;

/**
 * Base of the trip planner's fragment that plans the trip and lists its routes.
 */
public abstract class TripPlannerResultsFragment extends CytadexFragment<CytadexActivity> {

    public TripPlannerResultsFragment() {
        super(CytadexActivity.class);
    }
}
