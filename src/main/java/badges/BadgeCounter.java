package badges;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cytadex.gcm.notification.GcmNotification;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The red badge of the home screen's drawer icon: the ids of the user's notifications that are not
 * read yet, kept in the app's preferences.
 */
public final class BadgeCounter {

    private final SharedPreferences preferences;

    private BadgeCounter(Context context) {
        preferences = context.getSharedPreferences("badge_counter", Context.MODE_PRIVATE);
    }

    @NonNull
    public static BadgeCounter get(@NonNull Context context) {
        return new BadgeCounter(context.getApplicationContext());
    }

    /**
     * The number of unread notifications.
     */
    public int getCount() {
        return preferences.getStringSet("unread_ids", Collections.<String>emptySet()).size();
    }

    public boolean hasBadge() {
        return getCount() > 0;
    }

    /** A received notification counts as unread until it is marked read. */
    public void markAsUnread(@NonNull GcmNotification notification) {
        Set<String> unread = new HashSet<>(preferences.getStringSet("unread_ids", Collections.<String>emptySet()));
        unread.add(notification.payload.gcmId);
        preferences.edit().putStringSet("unread_ids", unread).apply();
    }

    public void markAsRead(@NonNull GcmNotification notification) {
        Set<String> unread = new HashSet<>(preferences.getStringSet("unread_ids", Collections.<String>emptySet()));
        unread.remove(notification.payload.gcmId);
        Set<String> read = new HashSet<>(getReadIds());
        read.add(notification.payload.gcmId);
        preferences.edit().putStringSet("unread_ids", unread).putStringSet("read_ids", read).apply();
    }

    /** The ids of the notifications that the user opened. */
    @NonNull
    public Set<String> getReadIds() {
        return preferences.getStringSet("read_ids", Collections.<String>emptySet());
    }
}
