package com.cytadex.app.tripplanner;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.lanlelin.TripPlanParams;

/**
 * Base of the trip planner screens, each started with the trip's parameters.
 */
public abstract class TripPlannerActivity extends CytadexAppActivity {

    public static final String EXTRA_TRIP_PLAN_PARAMS = "tripPlanParams";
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

    /** The parameters the screen was started with, or null. */
    @Nullable
    public final TripPlanParams getTripPlanParams() {
        return getIntent().getParcelableExtra(EXTRA_TRIP_PLAN_PARAMS);
    }
}
