package com.cytadex.app.map.layers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.mapsettings.MapSettingsStore;

import com.passportparking.mobile.transit.jta.R;

import java.util.List;

/**
 * The rows of the map layers popup: one check a layer, on while the user layers setting holds the
 * layer's bits; a click turns the layer on or off there.
 */
public final class MapLayersSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The layers that the popup offers, each with its map layer bits and its label. */
    public enum UiMapLayer {
        /** The metro's stops (com.cytadex.map.items.MapItemsLoader puts them in this layer). */
        STOPS(1, R.string.map_layer_stops);

        public final int mapLayers;
        @StringRes
        public final int label;

        UiMapLayer(int mapLayers, @StringRes int label) {
            this.mapLayers = mapLayers;
            this.label = label;
        }
    }

    @NonNull
    public final List<UiMapLayer> layers;
    @NonNull
    public final MapSettingsStore mapSettingsStore;

    public MapLayersSettingsAdapter(@NonNull List<UiMapLayer> layers, @NonNull Context context) {
        this.layers = layers;
        this.mapSettingsStore = new MapSettingsStore(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.map_layers_settings_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UiMapLayer layer = layers.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(layer.label);
        view.setChecked((mapSettingsStore.getUserLayers() & layer.mapLayers) != 0);
        view.setOnClickListener(new MapLayerToggleClickListener(this, layer));
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }
}
