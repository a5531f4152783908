package app.map.overlay;

/**
 * The overlay that a screen lays on its map engine (the map controller holds it).
 */
public interface OverlayLayer {
}
