package com.cytadex.feature.environment;

import com.cytadex.core.components.CytadexComponentActivity;

/**
 * Base activity that registers injection as soon as a context exists.
 */
public abstract class Hilt_EnvironmentActivity extends CytadexComponentActivity {
    public boolean injected = false;

    public Hilt_EnvironmentActivity() {
        // Index 0 selects the EnvironmentActivity branch of the shared listener.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    @Override
    public final void inject() {
        // The flag makes injection run at most once, even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((EnvironmentComponent) generatedComponent()).injectEnvironmentActivity((EnvironmentActivity) this);
        }
    }
}
