/*
 * Runs injection for the activity at most once, starting it from a listener registered in the
 * constructor.
 */
package com.cytadex.feature.accessibility;

import com.cytadex.core.components.CytadexComponentActivity;

public abstract class Hilt_AccessibilityPreferencesActivity extends CytadexComponentActivity {
    public boolean injected = false;

    public Hilt_AccessibilityPreferencesActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // Set before injecting, so a repeated or nested call returns early.
        injected = true;
        ((ActivityInjector) generatedComponent()).inject((AccessibilityPreferencesActivity) this);
    }
}
