package com.dorrono.ecsdk.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.utils.ECNotificationUtils;

/**
 * Receives the SDK's notification actions: "notification_retry" (the retry button of a failed
 * send) queues the unsent messages again; "notification_cancelled" (a message notification
 * dismissed) forgets that notification.
 */
public class ECNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("notification_retry".equals(action)) {
            ECSDK.startMessageSenderService();
        } else if ("notification_cancelled".equals(action)) {
            ECNotificationUtils.cleanupNotification(intent.getIntExtra("notification_id", 0));
        }
    }
}
