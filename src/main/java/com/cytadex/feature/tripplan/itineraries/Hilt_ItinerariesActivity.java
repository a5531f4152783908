/*
 * Injects ItinerariesActivity once. The constructor registers a context-available listener that
 * calls inject, and the injected flag turns later calls into no-ops.
 */
package com.cytadex.feature.tripplan.itineraries;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_ItinerariesActivity extends CytadexComponentActivity {
    public boolean injected = false;

    public Hilt_ItinerariesActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ItinerariesActivityInjector) generatedComponent()).injectActivity((ItinerariesActivity) this);
        }
    }
}
