/*
 * Listens for the activity's context to become available and then calls inject on the trip plan
 * activity it was given when built.
 */
package com.cytadex.feature.tripplan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TripPlanActivityListener implements OnContextAvailableListener {
    public final Hilt_TripPlanActivity activity;

    public TripPlanActivityListener(Hilt_TripPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
