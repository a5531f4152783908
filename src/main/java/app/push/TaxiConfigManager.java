package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stores the push registration state: the token last sent to the server and whether a sync is
 * still pending.
 */
public final class TaxiConfigManager {

    private static final String PREFS_NAME = "push_config";
    private static final String KEY_LAST_SENT_TOKEN = "last_sent_token";
    private static final String KEY_PENDING_SYNC = "pending_sync";

    private TaxiConfigManager() {
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the given token as the registered one; null clears the whole stored configuration.
     */
    public static void save(@NonNull Context context, @Nullable String token) {
        if (token == null) {
            prefs(context).edit().clear().apply();
        } else {
            saveLastSentToken(context, token);
        }
    }

    @Nullable
    public static String getLastSentToken(@NonNull Context context) {
        return prefs(context).getString(KEY_LAST_SENT_TOKEN, null);
    }

    public static void saveLastSentToken(@NonNull Context context, @NonNull String token) {
        prefs(context).edit().putString(KEY_LAST_SENT_TOKEN, token).apply();
    }

    public static void setPendingSync(@NonNull Context context, boolean pendingSync) {
        prefs(context).edit().putBoolean(KEY_PENDING_SYNC, pendingSync).apply();
    }

    /**
     * The device's push token: the one last registered with the server, empty before any.
     */
    @NonNull
    public static String getPushToken(@NonNull Context context) {
        String token = getLastSentToken(context);
        return token != null ? token : "";
    }
}
