/*
 * Supplies the ride-sharing foreground-service notification. As a Context wrapper, it resolves
 * strings and the channel builder through the wrapped context. It builds an ongoing notification
 * that launches the intent from createZalririxIntent when tapped.
 */
package com.cytadex.zalririx

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.cytadex.CytadexNotificationChannel
import util.PendingIntentUtils.flags as pendingIntentFlags
import com.cytadex.zalririx.ZalririxIntentFactory.createZalririxIntent
import app.resources7.StringIds as ZalririxStringResIds

class RideSharingNotificationContext(context: Context) : ContextWrapper(context), ServiceNotificationFactory {
    override fun createServiceNotification(): Notification {
        val builder = CytadexNotificationChannel.RIDE_SHARING.build(this)
        builder.setSmallIcon(R.drawable.ic_notification_ride)
        builder.setContentTitle(getString(ZalririxStringResIds.zalririx_journey_ongoing_push_title))
        builder.setContentText(getString(ZalririxStringResIds.zalririx_journey_ongoing_push_message))
        // Shows the notification at once rather than letting the system defer it for a foreground
        // service.
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated builds reuse one PendingIntent
        // and refresh its extras.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, createZalririxIntent(this), pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)))
        builder.setOngoing(true)
        return builder.build()
    }
}
