package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.EnumCoder;

/**
 * A typed value kept under one key in shared preferences, with the value that stands when none is
 * stored.
 */
public abstract class Preference<T> {

    @NonNull
    public final String key;

    @Nullable
    public final T defaultValue;

    protected Preference(@NonNull String key, @Nullable T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract void set(@NonNull SharedPreferences preferences, @Nullable T value);

    /** The stored value, or the default when none is stored. */
    public abstract T read(@NonNull SharedPreferences preferences);

    /** Removes the stored value in the editor's batch; the default stands again. */
    public void remove(@NonNull SharedPreferences.Editor editor) {
        editor.remove(key);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + key + "]";
    }

    /**
     * A value stored as the short code its coder gives it; null removes the key, so the default
     * stands again.
     */
    public static class CoderPreference<T> extends Preference<T> {

        @NonNull
        public final EnumCoder<T> coder;

        public CoderPreference(@NonNull String key, @NonNull EnumCoder<T> coder, @Nullable T defaultValue) {
            super(key, defaultValue);
            this.coder = coder;
        }

        @Override
        public void set(@NonNull SharedPreferences preferences, @Nullable T value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putInt(key, coder.encode(value));
            }
            editor.apply();
        }

        @Override
        public T read(@NonNull SharedPreferences preferences) {
            return preferences.contains(key) ? coder.decode((short) preferences.getInt(key, 0)) : defaultValue;
        }
    }

    /** A boolean; null removes the key. */
    public static class BooleanPreference extends Preference<Boolean> {

        public BooleanPreference(@NonNull String key, boolean defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public void set(@NonNull SharedPreferences preferences, @Nullable Boolean value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putBoolean(key, value);
            }
            editor.apply();
        }

        @Override
        public Boolean read(@NonNull SharedPreferences preferences) {
            return preferences.contains(key) ? preferences.getBoolean(key, false) : defaultValue;
        }
    }

    /** A long (a time, a count); null removes the key. */
    public static class LongPreference extends Preference<Long> {

        public LongPreference(@NonNull String key, long defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public void set(@NonNull SharedPreferences preferences, @Nullable Long value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putLong(key, value);
            }
            editor.apply();
        }

        @Override
        public Long read(@NonNull SharedPreferences preferences) {
            return preferences.contains(key) ? preferences.getLong(key, 0L) : defaultValue;
        }
    }
}
