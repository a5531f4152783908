package providers;

import com.cytadex.transit.ShapeSegment;

/**
 * The stored shape segments of a metro revision.
 */
public final class ShapeSegmentProvider extends EntityProvider<ShapeSegment> {
}
