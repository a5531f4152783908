package com.cytadex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.passportparking.mobile.transit.jta.R;

import app.serialization.EnumValueCoder;

/**
 * The app's notification channels; each notification is posted on one of them.
 */
public enum CytadexNotificationChannel {
    GENERAL("general", R.string.notification_channel_general_name, R.string.notification_channel_general_description),
    NAVIGATION("navigation", R.string.notification_channel_navigation_name, R.string.notification_channel_navigation_description),
    RIDE_SHARING("ride_sharing", R.string.notification_channel_ride_sharing_name, R.string.notification_channel_ride_sharing_description);

    /** Stored channels decode by their place in values(). */
    public static final EnumValueCoder<CytadexNotificationChannel> CODER = new EnumValueCoder<>(CytadexNotificationChannel.class, values());

    @NonNull
    private final String id;
    @StringRes
    private final int nameResId;
    @StringRes
    private final int descriptionResId;

    CytadexNotificationChannel(@NonNull String id, @StringRes int nameResId, @StringRes int descriptionResId) {
        this.id = id;
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
    }

    /**
     * Whether the user lets the app post notifications on this channel: the app's notifications are
     * on and the channel, once made, is not turned off.
     */
    public boolean areNotificationsEnabled(@NonNull Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager != null ? manager.getNotificationChannel(id) : null;
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Creates the channel if it does not exist yet and returns a builder for a notification on it.
     */
    @NonNull
    public NotificationCompat.Builder build(@NonNull Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null && manager.getNotificationChannel(id) == null) {
            NotificationChannel channel = new NotificationChannel(id, context.getString(nameResId), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(descriptionResId));
            manager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, id);
    }
}
