package app.cache;

import app.image.decode.BitmapDrawer;

/**
 * What a decoder hands the layers it draws; its default scratch bitmaps are newly made.
 */
public interface LayerDrawCallback extends BitmapDrawer {
}
