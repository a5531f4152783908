/*
 * Runs member injection once a context becomes available, and is shared by two activity types
 * chosen by kind. Kind 0 casts the activity to Hilt_HistoryTripPlanActivity and calls its
 * inject(), while any other value casts it to Hilt_SelectMetroActivity. A kind that does not match
 * the activity passed in fails with ClassCastException.
 */
package com.cytadex.feature.tripplan.history;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cytadex.core.components.CytadexComponentActivity;
import com.cytadex.feature.settings.metro.select.Hilt_SelectMetroActivity;

public final class ActivityInjectionCallback implements OnContextAvailableListener {
    public final int kind;
    public final CytadexComponentActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                ((Hilt_HistoryTripPlanActivity) this.activity).inject();
                return;
            default:
                ((Hilt_SelectMetroActivity) this.activity).inject();
                return;
        }
    }

    public ActivityInjectionCallback(CytadexComponentActivity cytadexComponentActivity, int kind) {
        this.kind = kind;
        this.activity = cytadexComponentActivity;
    }
}
