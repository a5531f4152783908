/*
 * Schedules an update with no delay for push broadcasts, passing false where payment account
 * changes pass true.
 */
package app.ads4;

import com.cytadex.util.SafeBroadcastReceiver;

public final class PushReceiver extends SafeBroadcastReceiver {
    @Override // com.cytadex.util.SafeBroadcastReceiver
    public final void handleBroadcast() {
        AdsManager.instance.scheduleUpdate("push", 0L, false);
    }
}
