/*
 * Feeds screen-on and screen-off broadcasts into DeviceLockMonitor, passing the new screen flag
 * along with the monitor's current locked flag unchanged; any other action returns without an
 * update.
 */
package ad.viewability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceLockMonitor lockMonitor = DeviceLockMonitor.instance;
        boolean isScreenOff;
        boolean wasLocked;
        // getAction() must not be null here, since equals is called on it.
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
            isScreenOff = true;
            wasLocked = lockMonitor.locked;
        } else {
            if (!intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                return;
            }

            isScreenOff = false;
            wasLocked = lockMonitor.locked;
        }

        lockMonitor.updateLockState(isScreenOff, wasLocked);
        lockMonitor.screenOff = isScreenOff;
    }
}
