/*
 * Reacts to a broadcast whose mask extra shares a bit with 10 by clearing the shared AdsManager's
 * ads and scheduling an update with no delay.
 */
package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AdsSettingsReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0 and is ignored; a mask of 2 or 8 passes, while 5 gives 5 & 10
        // = 0 and does not.
        if ((intent.getIntExtra("mask", 0) & 10) != 0) {
            AdsManager adsManager = AdsManager.instance;
            adsManager.clearAds();
            adsManager.scheduleUpdate("ads_settings_change", 0L, true);
        }
    }
}
