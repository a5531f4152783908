/*
 * Registers a context-available listener that injects this activity's dependencies through
 * MetroLanguageInjector.
 */
package com.cytadex.feature.settings.language;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_ChangeMetroLanguageActivity extends CytadexComponentActivity {
    public boolean injected = false;

    public Hilt_ChangeMetroLanguageActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so later calls return without injecting a second time.
        if (!this.injected) {
            this.injected = true;
            ((MetroLanguageInjector) generatedComponent()).injectActivity((ChangeMetroLanguageActivity) this);
        }
    }
}
