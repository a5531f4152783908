package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Typed keys of values kept in shared preferences.
 */
public final class PackageSectionTypes {

    private PackageSectionTypes() {
    }

    /**
     * A long value (most often a time in milliseconds) under its key, with the value read when none
     * is stored.
     */
    public static class PackageSectionKey {

        @NonNull
        public final String key;

        public final long defaultValue;

        public PackageSectionKey(@NonNull String key, long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public long get(@NonNull SharedPreferences preferences) {
            return preferences.getLong(key, defaultValue);
        }

        public void set(@NonNull SharedPreferences preferences, long value) {
            preferences.edit().putLong(key, value).apply();
        }

        public void remove(@NonNull SharedPreferences.Editor editor) {
            editor.remove(key);
        }
    }
}
