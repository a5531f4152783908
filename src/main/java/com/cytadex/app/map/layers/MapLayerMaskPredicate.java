/*
 * Accepts a UI map layer when its layer bits overlap a fixed mask; an argument that is not a
 * UiMapLayer makes test throw ClassCastException.
 */
package com.cytadex.app.map.layers;

import app.collections3.Predicate;

public final class MapLayerMaskPredicate implements Predicate {
    public final int layersMask;

    public MapLayerMaskPredicate(int layersMask) {
        this.layersMask = layersMask;
    }

    @Override
    public final boolean test(Object obj) {
        return (this.layersMask & ((MapLayersSettingsAdapter.UiMapLayer) obj).mapLayers) != 0;
    }
}
