/*
 * Broadcast receiver that ignores the intent's contents and asks its activation manager to refresh
 * on every broadcast it receives, whichever action it was registered for.
 */
package app.activations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActivationReceiver extends BroadcastReceiver {

    public final ActivationManager owner;

    public ActivationReceiver(ActivationManager activationManager) {
        this.owner = activationManager;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        this.owner.refresh();
    }
}
