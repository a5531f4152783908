/*
 * Activity base whose constructor registers a context-available listener, so injection through
 * AboutAndContactComponent runs when a context becomes available; the injected flag turns any
 * later call to inject into a no-op.
 */
package com.cytadex.feature.settings.about;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_AboutAndContactActivity extends CytadexComponentActivity {

    public boolean injected = false;

    public Hilt_AboutAndContactActivity() {
        addOnContextAvailableListener(new AboutAndContactActivityListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((AboutAndContactComponent) generatedComponent()).injectActivity((AboutAndContactActivity) this);
        }
    }
}
