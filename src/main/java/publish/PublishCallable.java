package publish;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.cytadex.app.util.IntentUtils;
import com.cytadex.gcm.GcmCallbackIntentService;
import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.gcm.payload.UrlPayload;
import com.cytadex.web.WebViewActivity;

import java.util.concurrent.Callable;

import util.PendingIntentUtils;

/**
 * Posts a push notification under its own id. A tap opens the URL of a URL payload in the app's
 * screen that resolves it, or in the web view when the payload is external, otherwise the app's
 * main screen; removing it reaches GcmCallbackIntentService.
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
        Intent intent = null;
        if (notification.payload instanceof UrlPayload) {
            // As NavigationPayloadVisitor.visitUrl: the app's screen for the URL, else the in-app web
            // view for an external payload.
            UrlPayload urlPayload = (UrlPayload) notification.payload;
            intent = urlPayload.resolveIntent(context);
            if (intent == null && urlPayload.external) {
                intent = WebViewActivity.createIntent(context, urlPayload.label, urlPayload.url);
            }
        }
        if (intent == null) {
            intent = IntentUtils.getMainActivityIntent(context);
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
