/*
 * Base for the trip plan preferences activity that performs component injection at most once per
 * instance.
 */
package com.cytadex.feature.tripplan.preferences;

import com.cytadex.core.components.CytadexComponentActivity;
import com.cytadex.feature.environment.ActivityContextListener;

public abstract class Hilt_TripPlanPreferencesActivity extends CytadexComponentActivity {
    public boolean injected = false;

    public Hilt_TripPlanPreferencesActivity() {
        // Registered in the constructor, so the listener exists before any context is available.
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    @Override
    public final void inject() {
        // The flag is set before injectInto runs, so a second call returns without injecting
        // again, even if the first injectInto threw.
        if (!injected) {
            injected = true;
            ((TripPlanPreferencesComponent) generatedComponent()).injectInto((TripPlanPreferencesActivity) this);
        }
    }
}
