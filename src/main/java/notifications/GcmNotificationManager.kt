package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.cytadex.gcm.notification.GcmNotification
import logging.Logger2

/**
 * Takes the app's push notifications off the status bar; callers synchronize on it so that a
 * notification's action and its dismissal run one at a time.
 */
object GcmNotificationManager {

    /** Removes the notification posted under [id]. */
    fun dismissNotification(context: Context, id: Int, notification: GcmNotification) {
        Logger2.log("GcmNotificationManager", "Dismissing GCM notification, type=%s", notification.payload.type)
        NotificationManagerCompat.from(context).cancel(id)
    }
}
