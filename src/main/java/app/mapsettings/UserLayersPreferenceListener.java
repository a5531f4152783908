package app.mapsettings;

import android.content.SharedPreferences;

import callbacks.ValueCallback;

/**
 * Forwards the current user layers bitmask to the callback on every preference change, whatever
 * key changed.
 */
public final class UserLayersPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final MapSettingsStore settings;

    public final ValueCallback callback;

    public UserLayersPreferenceListener(MapSettingsStore settings,
                                        ValueCallback callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // This re-reads the stored value rather than trusting the key, so unrelated keys in the
        // same file also trigger the callback.
        callback.invoke(settings.getUserLayers());
    }
}
