/*
 * Saves the taxi-button checkbox state straight into the map-settings shared preferences each time
 * it changes. Unlike the layer-flag listener, it does not refresh the list item.
 */
package mapsettings;

import com.cytadex.app.general.settings.map.MapSettingsActivity;
import com.cytadex.design.view.list.AbstractListItemView;

public final class MapSettingsTaxiListener implements AbstractListItemView.OnCheckedChangeListener {
    public final MapSettingsActivity activity;

    public MapSettingsTaxiListener(MapSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(AbstractListItemView abstractListItemView, boolean z) {
        MapSettingsPrefs.showTaxiButtonKey.set(MapSettingsPrefs.getInstance(this.activity).prefs, z);
    }
}
