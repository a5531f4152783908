package com.cytadex.app.tripplanner;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;

/**
 * Base of the trip planner's fragment that shows and edits the trip's places.
 */
public abstract class TripPlannerEditFragment extends CytadexFragment<CytadexActivity> {

    public TripPlannerEditFragment() {
        super(CytadexActivity.class);
    }
}
