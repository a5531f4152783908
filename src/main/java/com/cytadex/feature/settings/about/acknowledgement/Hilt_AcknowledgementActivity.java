/*
 * Activity base whose constructor registers a lambda that calls inject once a context is
 * available; inject casts the activity to AcknowledgementActivity and hands it to
 * AcknowledgementComponent.
 */
package com.cytadex.feature.settings.about.acknowledgement;

import com.cytadex.core.components.CytadexComponentActivity;

/**
 * Injection is deferred to the context-available callback.
 */
public abstract class Hilt_AcknowledgementActivity extends CytadexComponentActivity {

    public boolean injected = false;

    public Hilt_AcknowledgementActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so any later callback returns without injecting again.
        if (!injected) {
            injected = true;
            ((AcknowledgementComponent) generatedComponent()).injectAcknowledgementActivity((AcknowledgementActivity) this);
        }
    }
}
