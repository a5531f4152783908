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
    }
}
