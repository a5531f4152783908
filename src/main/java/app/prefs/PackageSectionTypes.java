package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.EnumValueCoder;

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

    /**
     * An enum value under its key, kept as the code its coder gives it, with the value read when
     * none is stored or the stored code has no value.
     */
    public static class SettingsResultCallback<E extends Enum<E>> {

        @NonNull
        public final String key;

        @NonNull
        public final EnumValueCoder<E> coder;

        public final E defaultValue;

        public SettingsResultCallback(@NonNull String key, @NonNull EnumValueCoder<E> coder, E defaultValue) {
            this.key = key;
            this.coder = coder;
            this.defaultValue = defaultValue;
        }

        public E read(@NonNull SharedPreferences preferences) {
            if (!preferences.contains(key)) {
                return defaultValue;
            }
            try {
                return coder.decode((short) preferences.getInt(key, 0));
            } catch (IllegalArgumentException e) {
                return defaultValue;
            }
        }

        public void write(@NonNull SharedPreferences preferences, @NonNull E value) {
            preferences.edit().putInt(key, coder.encode(value)).apply();
        }

        /** Puts the value in an edit that the caller applies. */
        public void write(@NonNull SharedPreferences.Editor editor, @NonNull E value) {
            editor.putInt(key, coder.encode(value));
        }
    }

    /**
     * A string value under its key, with the value read when none is stored.
     */
    public static class StringKey {

        @NonNull
        public final String key;

        @Nullable
        public final String defaultValue;

        public StringKey(@NonNull String key, @Nullable String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Nullable
        public String read(@NonNull SharedPreferences preferences) {
            return preferences.getString(key, defaultValue);
        }

        public void write(@NonNull SharedPreferences preferences, @Nullable String value) {
            preferences.edit().putString(key, value).apply();
        }

        /** Puts the value in an edit that the caller applies. */
        public void write(@NonNull SharedPreferences.Editor editor, @Nullable String value) {
            editor.putString(key, value);
        }

        public void remove(@NonNull SharedPreferences.Editor editor) {
            editor.remove(key);
        }
    }
}
