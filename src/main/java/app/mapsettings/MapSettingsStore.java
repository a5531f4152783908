/*
 * Stores the user's map layer choice as an int bit mask in a private "map_settings"
 * SharedPreferences file under "user_map_layers", read and written through an IntPreference.
 */
package app.mapsettings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.Callback;

import preferences.PackageSectionTypes;

import java.util.IdentityHashMap;

public final class MapSettingsStore {

    @NonNull
    public final SharedPreferences preferences;

    @NonNull
    public final PackageSectionTypes.IntPreference userLayersSetting;

    @NonNull
    public final IdentityHashMap<Callback<Integer>, SharedPreferences.OnSharedPreferenceChangeListener> listeners;

    public MapSettingsStore(@NonNull Context context) {
        preferences = context.getSharedPreferences("map_settings", Context.MODE_PRIVATE);
        // The -1 passed here has every bit set, so ANDing it with any layer mask leaves that mask
        // whole.
        userLayersSetting = new PackageSectionTypes.IntPreference("user_map_layers", -1);
        listeners = new IdentityHashMap<>(1);
    }

    public int getUserLayers() {
        return userLayersSetting.get(preferences);
    }

    public void setUserLayers(int userLayers) {
        userLayersSetting.set(preferences, userLayers);
    }
}
