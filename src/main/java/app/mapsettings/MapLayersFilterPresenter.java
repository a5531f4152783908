package app.mapsettings;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics3.AnalyticsRecorder;

import com.cytadex.CytadexApplication;
import com.cytadex.app.map.layers.MapLayersFilterClickListener;
import com.cytadex.map.MapFragment;
import com.passportparking.mobile.transit.jta.R;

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
    @NonNull
    public final AnalyticsRecorder analyticsRecorder;

    /** The layers button over the map, which opens the layers popup; null until the map is ready. */
    public View anchorView;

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
        this.analyticsRecorder = ((CytadexApplication<?, ?, ?>) activity.getApplication()).analyticsRecorder;
        this.userLayersListener = new UserLayersPreferenceListener(settingsStore, userLayers -> {
            refreshFilter();
            refreshMap();
        });
        refreshFilter();
        refreshMap();
        mapFragment.addOnMapReadyListener(this::addLayersButton);
    }

    /** The layers that the layers popup offers: those the screen allows. */
    public int getAvailableLayersMask() {
        return mapAccessibility;
    }

    /**
     * Puts the layers button in the map's buttons column, made once (the compiler-merged
     * homepage2.MapReadyAction's kind 1, done here: its other kind needs the map home page's
     * HomeMapController, which is out).
     */
    public void addLayersButton() {
        ViewGroup container = mapFragment.getOverlaysParent().findViewById(R.id.map_buttons_container);
        if (anchorView == null) {
            anchorView = LayoutInflater.from(container.getContext()).inflate(R.layout.map_layers_settings_button, container, false);
            anchorView.setOnClickListener(new MapLayersFilterClickListener(this));
        }
        if (anchorView.getParent() == null) {
            container.addView(anchorView);
        }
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
