package providers;

import com.cytadex.transit.Shape;

/**
 * The stored shapes of a metro revision.
 */
public final class ShapeProvider extends EntityProvider<Shape> {
}
