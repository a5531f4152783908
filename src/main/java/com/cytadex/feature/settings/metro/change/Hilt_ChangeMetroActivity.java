package com.cytadex.feature.settings.metro.change;

import com.cytadex.core.components.CytadexComponentActivity;

import di.ChangeMetroComponent;

/**
 * Base of {@link ChangeMetroActivity} that injects its dependencies once a context is available.
 */
public abstract class Hilt_ChangeMetroActivity extends CytadexComponentActivity {

    /**
     * Guards inject so the component injects this activity at most once, however many times the
     * context listener fires.
     */
    public boolean injected = false;

    public Hilt_ChangeMetroActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // Set before injecting, so a call made again during injection returns without injecting
        // twice.
        if (!injected) {
            injected = true;
            ((ChangeMetroComponent) generatedComponent()).injectChangeMetroActivity((ChangeMetroActivity) this);
        }
    }
}
