/*
 * Receives a broadcast carrying a parceled GcmNotification under the "notification" extra and
 * publishes it on the computation executor through PublishCallable.
 */
package com.cytadex.gcm.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;

import publish.PublishCallable;

public class GcmNotificationPublisher extends BroadcastReceiver {

    public static final int requestCode = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        final GcmNotification notification = intent.getParcelableExtra("notification");
        // When the extra is missing, onReceive returns before goAsync, so the broadcast ends
        // immediately.
        if (notification == null) {
            return;
        }

        // goAsync keeps the broadcast alive after onReceive returns. finish runs on the main
        // thread once the task completes, whether it succeeded or failed.
        final PendingResult result = goAsync();

        Tasks.call(CytadexExecutors.COMPUTATION, new PublishCallable(context, notification))
             .addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> result.finish());
    }
}
