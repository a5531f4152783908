/*
 * Context-available listener that forwards the callback to its activity's inject method and
 * ignores the supplied context; repeat callbacks rely on the activity's own injected flag so
 * injection happens only once.
 */
package com.cytadex.feature.settings.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AboutAndContactActivityListener implements OnContextAvailableListener {

    public final Hilt_AboutAndContactActivity activity;

    public AboutAndContactActivityListener(Hilt_AboutAndContactActivity aboutAndContactActivity) {
        this.activity = aboutAndContactActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
