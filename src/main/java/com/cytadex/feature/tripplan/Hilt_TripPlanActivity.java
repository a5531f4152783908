/*
 * Base activity that injects a TripPlanActivity through TripPlanActivityInjector. It registers a
 * TripPlanActivityListener for context availability, and the injected flag limits injection to one
 * run.
 */
package com.cytadex.feature.tripplan;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_TripPlanActivity extends CytadexComponentActivity {
    public Hilt_TripPlanActivity() {
        super();
        addOnContextAvailableListener(new TripPlanActivityListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((TripPlanActivityInjector) generatedComponent()).injectTripPlanActivity((TripPlanActivity) this);
    }
}
