/*
 * One listener class serves three Hilt activities. When the context becomes available, the index
 * chosen at construction picks which activity type to cast to and inject.
 */
package com.cytadex.feature.environment;

import android.content.Context;

import com.cytadex.core.components.CytadexComponentActivity;
import com.cytadex.feature.settings.metro.change.Hilt_ChangeMetroActivity;
import com.cytadex.feature.tripplan.preferences.Hilt_TripPlanPreferencesActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final int index;
    public final CytadexComponentActivity activity;

    public ActivityContextListener(CytadexComponentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Index 0 expects a Hilt_EnvironmentActivity and index 1 a
        // Hilt_TripPlanPreferencesActivity. Any other value is treated as a
        // Hilt_ChangeMetroActivity. If the index does not match the activity passed in, the cast
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                ((Hilt_EnvironmentActivity) this.activity).inject();
                return;
            case 1:
                ((Hilt_TripPlanPreferencesActivity) this.activity).inject();
                return;
            default:
                ((Hilt_ChangeMetroActivity) this.activity).inject();
                return;
        }
    }
}
