package app.map.overlay;

/**
 * A map engine's layer of items as the map controller gives it: a source added gives the token
 * that removes it.
 */
public interface MapItemCollection<T> extends MapItemLayer<T> {
}
