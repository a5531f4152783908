/*
 * Flips a checked-text cell on click and adds or removes that cell's layer bits in the user-layers
 * mask of the adapter's settings store.
 */
package com.cytadex.app.map.layers;

import android.view.View;
import android.widget.CheckedTextView;

import app.mapsettings.MapSettingsStore;

public final class MapLayerToggleClickListener implements View.OnClickListener {

    public final MapLayersSettingsAdapter adapter;
    public final MapLayersSettingsAdapter.UiMapLayer layer;

    public MapLayerToggleClickListener(MapLayersSettingsAdapter adapter, MapLayersSettingsAdapter.UiMapLayer layer) {
        this.adapter = adapter;
        this.layer = layer;
    }

    @Override
    public final void onClick(View clicked) {
        CheckedTextView view = (CheckedTextView) clicked;
        MapSettingsStore store = this.adapter.mapSettingsStore;
        // The state read before toggling picks the update: an unchecked cell becomes checked and
        // ORs the bits in, a checked one clears them with AND NOT, e.g. mask 0b0110 without layer
        // 0b0010 leaves 0b0100.
        boolean isChecked = view.isChecked();
        view.setChecked(!isChecked);
        if (!isChecked) {
            store.setUserLayers(store.getUserLayers() | this.layer.mapLayers);
        } else {
            store.setUserLayers(store.getUserLayers() & (~this.layer.mapLayers));
        }
    }
}
