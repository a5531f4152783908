/*
 * Toggles one set of bits in the stored user-layer mask when a list item's checkbox changes, then
 * asks the activity to refresh that same item so it shows the new state. Each instance is bound to
 * one mask, one store and one item view.
 */
package mapsettings;

import com.cytadex.app.general.settings.map.MapSettingsActivity;
import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.design.view.list.ListItemView;

import app.mapsettings.MapSettingsStore;

public final class MapSettingsFlagListener implements AbstractListItemView.OnCheckedChangeListener {
    public final MapSettingsActivity activity;
    public final MapSettingsStore flags;
    public final ListItemView itemView;
    public final int mask;

    public MapSettingsFlagListener(MapSettingsActivity activity, MapSettingsStore settings, int mask, ListItemView itemView) {
        this.activity = activity;
        this.flags = settings;
        this.mask = mask;
        this.itemView = itemView;
    }

    @Override
    public final void onCheckedChanged(AbstractListItemView abstractListItemView, boolean z) {
        MapSettingsStore mapSettingsStore;
        // Checking ORs the mask in and unchecking ANDs with its complement, so bits outside the
        // mask are untouched. For example, layers 0b0101 with mask 0b0010 become 0b0111 when
        // checked and stay 0b0101 when unchecked.
        if (z) {
            mapSettingsStore = this.flags;
            mapSettingsStore.setUserLayers(mapSettingsStore.getUserLayers() | this.mask);
        } else {
            mapSettingsStore = this.flags;
            mapSettingsStore.setUserLayers(mapSettingsStore.getUserLayers() & (~this.mask));
        }
        this.activity.refreshListItem(this.itemView);
    }
}
