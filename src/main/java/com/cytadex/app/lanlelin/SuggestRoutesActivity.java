package com.cytadex.app.lanlelin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.lanlelin.TripPlanParams;

/**
 * The trip planner's results for its parameters (TripPlannerActivity.createStartIntent). Its content
 * (the trip plan summary and itineraries) is the trip planner's and is not in the build yet
 * (README), so it shows nothing.
 */
public class SuggestRoutesActivity extends TripPlannerActivity {

    /** This screen planning the given parameters afresh. */
    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @NonNull TripPlanParams params) {
        return createStartIntent(context, SuggestRoutesActivity.class, params, true);
    }
}
