package badges;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.serialization.SerializationUtils;

import com.cytadex.gcm.notification.GcmNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notifications as the push service received them, kept in the app's preferences (one
 * entry per push id), and the badge counter of those not read yet.
 */
public final class NotificationsModel {

    @NonNull
    public final BadgeCounter badgeCounter;

    private final SharedPreferences preferences;

    private NotificationsModel(@NonNull Context context) {
        badgeCounter = BadgeCounter.get(context);
        preferences = context.getSharedPreferences("user_notifications", Context.MODE_PRIVATE);
    }

    @NonNull
    public static NotificationsModel get(@NonNull Context context) {
        return new NotificationsModel(context.getApplicationContext());
    }

    /** Keeps a received notification, unread. */
    @SuppressWarnings("unchecked")
    public void add(@NonNull GcmNotification notification) {
        byte[] bytes = SerializationUtils.toBytes(notification, GcmNotification.writer);
        preferences.edit().putString(notification.payload.gcmId, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
        badgeCounter.markAsUnread(notification);
    }

    /** The kept notifications, newest first. */
    @NonNull
    @SuppressWarnings("unchecked")
    public List<GcmNotification> getNotifications() {
        List<GcmNotification> notifications = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            byte[] bytes = Base64.decode((String) value, Base64.NO_WRAP);
            notifications.add((GcmNotification) SerializationUtils.fromBytes(bytes, GcmNotification.reader));
        }
        notifications.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        return notifications;
    }
}
