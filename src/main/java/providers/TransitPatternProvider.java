package providers;

import com.cytadex.transit.TransitPattern;

/**
 * The stored transit patterns of a metro revision.
 */
public final class TransitPatternProvider extends EntityProvider<TransitPattern> {
}
