package app.map.tiles;

import app.map.overlay.MapItemCollection;
import app.map.overlay.StyledPolyline;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of outlined lines on the map engine's line collection: each line is drawn over a wider
 * line of its border colour. The items are the tokens of what the layer drew. It is one of the
 * engine's line layers ({@link tile.TileProvider}).
 */
public final class TileProvider<K, V> implements tile.TileProvider<K, V> {

    public final MapItemCollection<StyledPolyline> mapCollection;

    public final List<Object> items = new ArrayList<>();

    public TileProvider(MapItemCollection<StyledPolyline> mapCollection) {
        this.mapCollection = mapCollection;
    }
}
