package providers;

import com.cytadex.transit.BicycleStop;

/**
 * The stored bicycle stops of a metro revision.
 */
public final class BicycleStopProvider extends EntityProvider<BicycleStop> {
}
