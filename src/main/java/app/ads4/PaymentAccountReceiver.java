/*
 * For each broadcast it handles, asks the shared AdsManager to schedule an update with no delay
 * and the flag true.
 */
package app.ads4;

import com.cytadex.util.SafeBroadcastReceiver;

public final class PaymentAccountReceiver extends SafeBroadcastReceiver {
    @Override // com.cytadex.util.SafeBroadcastReceiver
    public final void handleBroadcast() {
        AdsManager.instance.scheduleUpdate("payment_account_changes", 0L, true);
    }
}
