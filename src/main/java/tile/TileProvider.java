package tile;

/**
 * A layer that the map engine draws lines on, as map lines or as tiles along them (the engine's
 * polyline layer is one); {@link com.cytadex.map.MapController} gives the engine's.
 */
public interface TileProvider<K, V> {
}
