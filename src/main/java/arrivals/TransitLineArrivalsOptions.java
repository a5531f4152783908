package arrivals;

/**
 * What an arrivals request asks the server for beside the static times.
 */
public final class TransitLineArrivalsOptions {

    /** Real-time departures are asked for along with the static ones. */
    public boolean includeRealTime;
}
