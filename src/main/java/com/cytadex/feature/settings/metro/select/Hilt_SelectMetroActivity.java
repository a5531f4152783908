/*
 * Base activity that injects a SelectMetroActivity once a context is available, by casting the
 * generated component to SelectMetroActivityComponent and passing itself in.
 */
package com.cytadex.feature.settings.metro.select;

import com.cytadex.core.components.CytadexComponentActivity;

import metroinjection.SelectMetroActivityComponent;

public abstract class Hilt_SelectMetroActivity extends CytadexComponentActivity {
    public Hilt_SelectMetroActivity() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag turns any later call into a no-op, so injection runs once.
        if (injected) {
            return;
        }
        injected = true;
        ((SelectMetroActivityComponent) generatedComponent()).injectSelectMetroActivity((SelectMetroActivity) this);
    }
}
