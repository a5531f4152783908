/*
 * Pairs optional stop-wide congestion with per-platform reports keyed by name, kept in insertion
 * order.
 */
package arrivals.congestion

data class ArrivalStopInformation(
    val stopCongestion: ArrivalStopCongestion?,
    val platformCongestionByName: LinkedHashMap<String, ArrivalStopCongestion>,
)
