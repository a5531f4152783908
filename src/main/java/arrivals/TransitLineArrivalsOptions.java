package arrivals;

/**
 * What an arrivals request asks the server for beside the static times.
 */
public final class TransitLineArrivalsOptions {

    /** Real-time departures are asked for along with the static ones. */
    public boolean includeRealTime;

    /**
     * The request asks once for all the lines at its stops: the first list it is given holds the
     * origin stops, the second each origin's destination, and each stop's answer serves every pair
     * that leaves from it.
     */
    public boolean oneShot;

    /** Each line's own schedule is read from the answer along with the stop's departures. */
    public boolean includeLinesInfo;
}
