package app.mapsettings;

import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cytadex.map.MapFragment;

import config.AppConfiguration;

/**
 * Shows on a screen's map the layers that the screen allows and that the user keeps on in the map
 * settings, and follows the user's changes of the map settings while the activity is started.
 */
public final class MapLayersFilterPresenter implements DefaultLifecycleObserver {

    @NonNull
    public final ComponentActivity activity;
    @NonNull
    public final AppConfiguration configuration;
    @NonNull
    public final MapFragment mapFragment;
    @NonNull
    public final MapSettingsStore settingsStore;

    /** The layers the screen allows, a mask of layer bits; -1 allows every layer. */
    public int mapAccessibility = -1;

    /** The layers the map shows: those the screen allows that the user keeps on. */
    public int enabledLayers;

    /** Held here: the preferences keep their listeners weakly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener userLayersListener;

    public MapLayersFilterPresenter(@NonNull ComponentActivity activity, @NonNull AppConfiguration configuration, @NonNull MapFragment mapFragment) {
        this.activity = activity;
        this.configuration = configuration;
        this.mapFragment = mapFragment;
        this.settingsStore = new MapSettingsStore(activity);
        this.userLayersListener = new UserLayersPreferenceListener(settingsStore, userLayers -> {
            refreshFilter();
            refreshMap();
        });
        refreshFilter();
        refreshMap();
    }

    public void refreshFilter() {
        enabledLayers = mapAccessibility & settingsStore.getUserLayers();
    }

    public void refreshMap() {
        mapFragment.setLayers(enabledLayers);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        settingsStore.preferences.registerOnSharedPreferenceChangeListener(userLayersListener);
        refreshFilter();
        refreshMap();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        settingsStore.preferences.unregisterOnSharedPreferenceChangeListener(userLayersListener);
    }
}
