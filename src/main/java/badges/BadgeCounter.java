package badges;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;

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
}
