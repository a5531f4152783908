/*
 * Serves two roles over the same stored object and flag. As a future resolver, it casts the object
 * to c1_2 and queues a z0_2 task that carries the flag and the completer. As a settings callback,
 * it casts the object to LocationSettingsFixer instead.
 */
package com.cytadex.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.core.CytadexRequestHost;

import x.c1_2;
import x.z0_2;

public final class ExternalFlashAeModeCompleter implements LocationSettingsCallbacks.SettingsResultCallback, CallbackToFutureAdapter.Resolver {
    public final Object camera;
    public final boolean enabled;

    public ExternalFlashAeModeCompleter(Object camera, boolean enabled) {
        this.camera = camera;
        this.enabled = enabled;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        c1_2 control = (c1_2) camera;

        control.b.execute(new z0_2(control, enabled, completer));
        // This string only labels the future for debugging. The real result arrives later, through
        // the completer inside the queued task.
        return "enableExternalFlashAeMode";
    }

    @Override
    public final void onLocationSettingsResult(int extra, Object object) {
        ((LocationSettingsFixer) camera).fixSettings(((CytadexRequestHost) object).requireCytadexActivity(), (CytadexRequestHost) object, extra, enabled);
    }
}
