package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A value kept in shared preferences as several entries, each under a child key of {@link #key}
 * (see {@link #childKey}); the entry under {@link #key} itself marks that a value is stored.
 * Subclasses say how the value is written to, read from and removed from its entries.
 */
public abstract class ObjectPreference<T> extends Preference<T> {

    protected ObjectPreference(@NonNull String key, @Nullable T defaultValue) {
        super(key, defaultValue);
    }

    /** The key of one entry of the object stored under the parent key. */
    @NonNull
    public static String childKey(@NonNull String parentKey, @NonNull String name) {
        return parentKey + "." + name;
    }

    public abstract T readFromPreferences(@NonNull SharedPreferences preferences);

    public abstract void writeToPreferences(@NonNull SharedPreferences.Editor editor, @NonNull T value);

    public abstract void removeFromPreferences(@NonNull SharedPreferences.Editor editor);

    /** The stored value, or the default when none is stored. */
    @Override
    public T read(@NonNull SharedPreferences preferences) {
        return preferences.contains(key) ? readFromPreferences(preferences) : defaultValue;
    }

    public void write(@NonNull SharedPreferences preferences, @NonNull T value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, true);
        writeToPreferences(editor, value);
        editor.apply();
    }

    public void clear(@NonNull SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        removeFromPreferences(editor);
        editor.apply();
    }

    /** Writes the value, or clears it when null. */
    @Override
    public void set(@NonNull SharedPreferences preferences, @Nullable T value) {
        if (value == null) {
            clear(preferences);
        } else {
            write(preferences, value);
        }
    }
}
