package com.cytadex.map;

import android.view.View;

import androidx.annotation.NonNull;

import app.map.overlay.MapFollowModeListener;

/**
 * The overlay of a map screen with a my-location button: it keeps the map's follow mode, and the
 * button hides while the map follows the user's location (MapFollowModeListener).
 */
public class MapUiOverlay extends MapOverlay {

    @NonNull
    public final View locationButton;

    @NonNull
    public MapFragment.MapFollowMode followMode;

    public MapUiOverlay(@NonNull MapFragment mapFragment, @NonNull View locationButton) {
        super(mapFragment);
        this.locationButton = locationButton;
        this.followMode = mapFragment.getFollowMode();
        mapFragment.addOnMapFollowModeChangedListener(new MapFollowModeListener(this));
    }
}
