package com.cytadex.map;

import androidx.annotation.NonNull;

import decoders.BitmapIcon;

/**
 * Style of a ground overlay: the bitmap laid on the map, with the anchor that sits on the
 * overlay's position.
 */
public final class GroundOverlayStyle extends LayerStyle {

    @NonNull
    public final BitmapIcon icon;

    public GroundOverlayStyle(@NonNull BitmapIcon icon) {
        this.icon = icon;
    }
}
