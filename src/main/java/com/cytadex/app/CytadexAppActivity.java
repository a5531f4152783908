package com.cytadex.app;

import com.cytadex.CytadexActivity;

/**
 * Base of the app-level screens.
 */
public abstract class CytadexAppActivity extends CytadexActivity {

    /** Whether the screen takes part in the onboarding; a screen says so by overriding this. */
    public boolean isOnboardingEnabled() {
        return false;
    }
}
