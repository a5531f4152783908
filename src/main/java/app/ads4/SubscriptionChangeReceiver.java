package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cytadex.CytadexExecutors;

public final class SubscriptionChangeReceiver extends BroadcastReceiver {
    public final AdsManager adsManager;

    public SubscriptionChangeReceiver(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        AdsManager adsManager = this.adsManager;
        // Nothing to update before the manager is initialized.
        if (!adsManager.initialized.get()) {
            return;
        }
        // goAsync keeps the broadcast alive until the update finishes; the listener on the main
        // thread tells the ad views and finishes the PendingResult (null for a local broadcast).
        PendingResult goAsync = goAsync();
        adsManager.updateAds("subscription_changes", true).addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.cytadex.ads.action.updated"));
            if (goAsync != null) {
                goAsync.finish();
            }
        });
    }
}
