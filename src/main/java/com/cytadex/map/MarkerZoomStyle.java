package com.cytadex.map;

import androidx.annotation.NonNull;

import android.util.SparseArray;

import app.files2.FavoriteMappers;

import com.cytadex.core.model.image.PersistentImageSet;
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

    /** A style for each of the set's images, by the zoom from which it shows; none without a set. */
    @NonNull
    public static SparseArray<MarkerZoomStyle> fromImages(PersistentImageSet images, Object unused, int alpha) {
        SparseArray<MarkerZoomStyle> styles = new SparseArray<>();
        if (images != null) {
            for (int i = 0; i < images.getImages().size(); i++) {
                Image image = FavoriteMappers.toImage(images.getImages().valueAt(i));
                if (image != null) {
                    styles.put(images.getImages().keyAt(i), new MarkerZoomStyle(image));
                }
            }
        }
        return styles;
    }
}
