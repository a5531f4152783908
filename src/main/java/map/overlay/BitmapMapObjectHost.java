/*
 * Adds a bitmap descriptor cache keyed by image to the shared map-object host base, so hosts that
 * draw bitmaps can reuse one descriptor per image.
 */
package map.overlay;

import android.util.LruCache;

import app.map.overlay.StyledItem;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.cytadex.image.model.Image;
import com.cytadex.map.LayerStyle;

public abstract class BitmapMapObjectHost<
            GO extends MapObjectHost<GO, O, MEZS, T, ?, GT>, O, MEZS extends LayerStyle, T extends StyledItem<?, MEZS>,
            GIL extends MapItemCollection<GO, O, MEZS, T, GT>, GT extends MapItem2<T, O, MEZS>>
        extends MapObjectHost<GO, O, MEZS, T, GIL, GT> {

    /**
     * Holds at most 200 entries. Past that, LruCache evicts the least recently used image, and
     * lookups rely on the Image's equals and hashCode.
     */
    public final LruCache<Image, BitmapDescriptor> iconCache = new LruCache<>(200);
}
