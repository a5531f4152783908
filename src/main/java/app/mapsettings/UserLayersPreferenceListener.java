/*
 * Passes the current user layer mask, re-read from MapSettingsStore, to a callback whenever the
 * preferences it is registered on change. The changed key is ignored, so any change triggers the
 * callback.
 */
package app.mapsettings;

import android.content.SharedPreferences;

import com.cytadex.commons.utils.Callback;

public final class UserLayersPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final MapSettingsStore settings;

    public final Callback<Integer> callback;

    public UserLayersPreferenceListener(MapSettingsStore settings,
                                        Callback<Integer> callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        callback.invoke(settings.getUserLayers());
    }
}
