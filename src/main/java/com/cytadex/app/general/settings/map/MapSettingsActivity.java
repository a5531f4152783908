package com.cytadex.app.general.settings.map;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.mapsettings.MapSettingsStore;

import com.cytadex.CytadexActivity;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import mapsettings.MapSettingsFlagListener;
import mapsettings.MapSettingsPrefs;
import mapsettings.MapSettingsTaxiListener;

/**
 * The map settings screen (named by its rows' listeners and its analytics flow): a checkable row a
 * map layer that the map fills, on while its bit is in the map settings' user layers
 * (MapSettingsFlagListener), and the row of the map's taxi button (MapSettingsTaxiListener).
 */
public class MapSettingsActivity extends CytadexActivity {

    /** The map layers that the rows offer: the metro's stops (map layer bit 1). */
    private static final int[][] LAYERS = {{R.string.map_layer_stops, 1}};

    public MapSettingsStore settings;

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.map_settings_activity);
        settings = new MapSettingsStore(this);
        LinearLayout rows = findViewById(R.id.map_settings_rows);
        for (int[] layer : LAYERS) {
            ListItemView row = addRow(rows, layer[0]);
            row.setTag(layer[1]);
            refreshListItem(row);
            row.setOnCheckedChangeListener(new MapSettingsFlagListener(this, settings, layer[1], row));
        }
        ListItemView taxi = addRow(rows, R.string.map_settings_taxi_button);
        taxi.setChecked(MapSettingsPrefs.showTaxiButtonKey.read(MapSettingsPrefs.getInstance(this).prefs));
        taxi.setOnCheckedChangeListener(new MapSettingsTaxiListener(this));
    }

    @NonNull
    private ListItemView addRow(@NonNull LinearLayout rows, int titleResId) {
        ListItemView row = new ListItemView(this);
        row.setTitle(titleResId);
        row.setAccessoryView(new CheckBox(this));
        rows.addView(row);
        return row;
    }

    /** Shows the row's layer (its tag, a layer bit) as on while the user layers hold it. */
    public final void refreshListItem(@NonNull ListItemView itemView) {
        int mask = (Integer) itemView.getTag();
        itemView.setChecked((settings.getUserLayers() & mask) != 0);
    }
}
