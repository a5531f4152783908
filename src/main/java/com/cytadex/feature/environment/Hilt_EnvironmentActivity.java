/*
 * Base activity that runs its injection once, as soon as a context is available.
 */
package com.cytadex.feature.environment;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_EnvironmentActivity extends CytadexComponentActivity {
    /**
     * Set before the component call, so a second inject call returns without injecting again.
     */
    public boolean injected = false;

    public Hilt_EnvironmentActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EnvironmentComponent) generatedComponent()).injectEnvironmentActivity((EnvironmentActivity) this);
        }
    }
}
