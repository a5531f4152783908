/*
 * A collection that turns each styled item into a PolylineItemState for a PolylineLayer host.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.StyledItem;
import app.map.overlay.StyledPolyline;

import com.cytadex.map.LineStyle;

public final class PolylineLayerFactory extends MapItemCollection {

    public PolylineLayerFactory(@NonNull MapObjectHost host, @NonNull Class<?> elementBaseType, int zIndex) {
        super(host, elementBaseType, zIndex);
    }

    @NonNull
    @Override
    public final MapItem2 createItem(@NonNull StyledItem styledItem) {
        // Casts without checking, so only StyledPolyline items may be added here.
        return new PolylineItemState((StyledPolyline) styledItem);
    }

    /**
     * Holds the source polyline, its ItemHandle and its LineStyle as typed by MapItem2.
     */
    public static final class PolylineItemState extends MapItem2<StyledPolyline, PolylineLayer.ItemHandle, LineStyle> {
        public PolylineItemState(StyledPolyline source) {
            super(source);
        }
    }
}
