/*
 * Base activity that registers an injection callback with kind 0 in its constructor, so inject()
 * runs when a context becomes available. The injected flag is set before injecting, which makes
 * every later inject() call a no-op.
 */
package com.cytadex.feature.tripplan.history;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_HistoryTripPlanActivity extends CytadexComponentActivity {
    public boolean injected = false;

    public Hilt_HistoryTripPlanActivity() {
        addOnContextAvailableListener(new ActivityInjectionCallback(this, 0));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HistoryTripPlanActivityInjector) generatedComponent()).injectHistoryTripPlanActivity((HistoryTripPlanActivity) this);
    }
}
