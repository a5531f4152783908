package kinesis;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.RequestHolder;

/**
 * The values the Kinesis recorders read from the "kinesis_constants" preferences.
 */
public final class KinesisPrefs {

    /** The id of the signed-in user, the partition key of the recorded streams. */
    public static final StringPref userId = new StringPref("user_id");

    /** How the secured stream is authorised; unset, its credentials are fetched anonymously. */
    public static final StringPref AUTH_MODE = new StringPref("auth_mode");

    private KinesisPrefs() {
    }

    /** Keeps the id of the user the app has loaded, for the recorders created from now on. */
    public static void onKinesisReady(@NonNull Context context, @NonNull RequestHolder requestHolder) {
        SharedPreferences preferences = context.getSharedPreferences("kinesis_constants", Context.MODE_PRIVATE);
        userId.set(preferences, requestHolder.request.userId);
    }

    /** A text value stored under one key. */
    public static final class StringPref {

        @NonNull
        public final String key;

        StringPref(@NonNull String key) {
            this.key = key;
        }

        @Nullable
        public String get(@NonNull SharedPreferences preferences) {
            return preferences.getString(key, null);
        }

        public void set(@NonNull SharedPreferences preferences, @Nullable String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
