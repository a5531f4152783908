package com.cytadex.map;

import androidx.annotation.NonNull;

import com.cytadex.image.model.Image;

import decoders.BitmapIcon;

/**
 * Style of a map marker: the image it shows, drawn facing the screen and fully opaque. The icon is
 * the image's bitmap with its anchor, set once the image is loaded.
 */
public final class MarkerZoomStyle extends LayerStyle {

    @NonNull
    public final Image image;

    /** The loaded image; null until it is loaded. */
    public BitmapIcon icon;

    /** Alpha from 0 (transparent) to 255 (opaque). */
    public final int alpha;

    /** 1: the marker faces the screen; 2: it lies flat on the map. */
    public final int orientation;

    public MarkerZoomStyle(@NonNull Image image) {
        this.image = image;
        this.alpha = 255;
        this.orientation = 1;
    }
}
