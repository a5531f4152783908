/*
 * Wallet items sort by this contract, and lower priority numbers come first.
 */
package app.ticketing;

public interface RankedItem extends Comparable<RankedItem> {
    int getPriority();

    long getTime();

    /** Orders by priority, then newest first. */
    @Override
    default int compareTo(RankedItem rankedItem) {
        int iCompare = Integer.compare(getPriority(), rankedItem.getPriority());
        // Tie example: times 5 and 9 give 1, which places the time-9 item first.
        return iCompare == 0 ? -Long.compare(getTime(), rankedItem.getTime()) : iCompare;
    }
}
