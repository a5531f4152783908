package publish;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.cytadex.app.util.IntentUtils2;
import com.cytadex.gcm.GcmCallbackIntentService;
import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.gcm.payload.UrlPayload;

import java.util.concurrent.Callable;

import util.PendingIntentUtils;

/**
 * Posts a push notification under its own id. A tap opens the URL of a URL payload that the app
 * resolves, otherwise the app's main screen; removing it reaches GcmCallbackIntentService.
 */
public final class PublishCallable implements Callable<Void> {

    @NonNull
    public final Context context;
    @NonNull
    public final GcmNotification notification;

    public PublishCallable(@NonNull Context context, @NonNull GcmNotification notification) {
        this.context = context;
        this.notification = notification;
    }

    @Override
    public Void call() {
        Intent intent = notification.payload instanceof UrlPayload ? ((UrlPayload) notification.payload).resolveIntent(context) : null;
        if (intent == null) {
            intent = IntentUtils2.getMainActivityIntent(context);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notification.notificationId, intent,
                PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT));

        Intent dismissIntent = new Intent(context, GcmCallbackIntentService.class)
                .setAction("com.cytadex.gcm.notification.callback.action.notification_dismiss")
                .putExtra("com.cytadex.gcm.notification.callback.extra.notification_id", notification.notificationId)
                .putExtra("com.cytadex.gcm.notification.callback.extra.gcm_notification", notification);
        PendingIntent deleteIntent = PendingIntent.getService(context, notification.notificationId, dismissIntent,
                PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManagerCompat.from(context).notify(notification.notificationId,
                notification.buildNotification(context, contentIntent, deleteIntent));
        return null;
    }
}
