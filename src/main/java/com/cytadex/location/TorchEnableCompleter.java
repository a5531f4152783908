/*
 * As a future resolver, it runs o1_2.a with the completer and the flag through control.d. As a
 * settings callback, it casts the same object to LocationSettingsFixer and calls retryFixSettings
 * with no request host.
 */
package com.cytadex.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cytadex.CytadexBaseComponentActivity;

import x.o1_2;

public final class TorchEnableCompleter implements LocationSettingsCallbacks.SettingsResultCallback, CallbackToFutureAdapter.Resolver {
    public final Object torchControl;
    public final boolean enabled;

    public TorchEnableCompleter(Object obj, boolean z) {
        torchControl = obj;
        enabled = z;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        o1_2 control = (o1_2) torchControl;

        control.d.execute(() -> control.a(completer, enabled));
        // The label includes the flag, for example enableTorch: true, and only names the future
        // for debugging.
        return "enableTorch: " + enabled;
    }

    @Override
    public final void onLocationSettingsResult(int extra, Object object) {
        ((LocationSettingsFixer) torchControl).retryFixSettings((CytadexBaseComponentActivity) object, null, extra, enabled);
    }
}
