package com.cytadex.feature.settings.about;

import androidx.activity.ComponentActivity;

/**
 * Context-available callback that triggers injection on the activity it was built with.
 */
public final class AboutAndContactActivityListener implements e.b_2 {

    public final Hilt_AboutAndContactActivity activity;

    public AboutAndContactActivityListener(Hilt_AboutAndContactActivity aboutAndContactActivity) {
        this.activity = aboutAndContactActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        // Injects the captured activity; the activity passed by the callback is not used.
        this.activity.inject();
    }
}
