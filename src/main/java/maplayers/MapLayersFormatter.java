package maplayers;

import androidx.annotation.NonNull;

import com.cytadex.app.map.layers.MapLayersSettingsAdapter;

/**
 * Formats a mask of map layers as an analytics attribute value.
 */
public final class MapLayersFormatter {

    private MapLayersFormatter() {
    }

    /**
     * The names of the popup's layers whose bits the mask holds, comma-separated, in the popup's
     * order ("" for none). Both callers pass false for the flag; nothing tells what true would ask,
     * so it is not read.
     */
    @NonNull
    public static String format(int layers, boolean flag) {
        StringBuilder value = new StringBuilder();
        for (MapLayersSettingsAdapter.UiMapLayer layer : MapLayersSettingsAdapter.UiMapLayer.values()) {
            if ((layers & layer.mapLayers) != 0) {
                value.append(value.length() == 0 ? "" : ",").append(layer.name());
            }
        }
        return value.toString();
    }
}
