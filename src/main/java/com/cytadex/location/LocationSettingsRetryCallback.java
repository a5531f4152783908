/*
 * Settings-result callback that calls the fixer's retryFixSettings rather than fixSettings. It
 * passes the request host both as itself and as the source of the activity, together with the
 * result code and the stored flag.
 */
package com.cytadex.location;

import com.cytadex.CytadexBaseComponentActivity;

import app.core.CytadexRequestHost;

public final class LocationSettingsRetryCallback implements LocationSettingsCallbacks.SettingsResultCallback {
    public final LocationSettingsFixer fixer;
    public final boolean enabled;

    public LocationSettingsRetryCallback(LocationSettingsFixer fixer, boolean z) {
        this.fixer = fixer;
        enabled = z;
    }

    @Override
    public final void onLocationSettingsResult(int requestCode, Object obj) {
        LocationSettingsFixer fixer = this.fixer;
        final CytadexRequestHost requestHost = (CytadexRequestHost) obj;

        fixer.retryFixSettings((CytadexBaseComponentActivity) requestHost.requireCytadexActivity(), (CytadexRequestHost) requestHost, requestCode, enabled);
    }
}
