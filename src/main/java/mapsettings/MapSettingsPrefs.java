/*
 * Wraps the map-settings shared preferences in a lazily created, process-wide instance and
 * declares the taxi-floating-button preference with its default of true. Callers read and write
 * preference values through the exposed prefs field.
 */
package mapsettings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.prefs.Preference;

import app.util.Preconditions2;

public final class MapSettingsPrefs {
    private static final String SHARED_PREFERENCES_NAME = "com.cytadex.general.settings.map.MapSettingsPref";
    public static final Preference.BooleanPreference showTaxiButtonKey = new Preference.BooleanPreference("SHOW_TAXI_FLOATING_BUTTON_ON_MAP", true);
    public static MapSettingsPrefs sInstance;
    public final SharedPreferences prefs;

    @NonNull
    public static MapSettingsPrefs getInstance(@NonNull Context context) {
        // The outer check skips the lock once the instance exists, and the inner check under the
        // lock keeps a second thread from creating another one. The application context is used so
        // the cached instance holds no reference to the caller's own context.
        if (sInstance == null) {
            synchronized (MapSettingsPrefs.class) {
                if (sInstance == null) {
                    sInstance = new MapSettingsPrefs(context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return sInstance;
    }

    public MapSettingsPrefs(@NonNull SharedPreferences sharedPreferences) {
        Preconditions2.checkNotNull(sharedPreferences, "prefs");
        this.prefs = sharedPreferences;
    }
}
