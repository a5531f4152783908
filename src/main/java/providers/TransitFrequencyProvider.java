package providers;

import com.cytadex.transit.TransitFrequency;

/**
 * The stored transit frequencies of a metro revision.
 */
public final class TransitFrequencyProvider extends EntityProvider<TransitFrequency> {
}
