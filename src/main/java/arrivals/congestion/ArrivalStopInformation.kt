package arrivals.congestion

/**
 * The LinkedHashMap keeps platform reports in insertion order. The stop-level report may be
 * absent.
 */
internal data class ArrivalStopInformation(
    val stopCongestion: ArrivalStopCongestion?,
    val platformCongestionByName: LinkedHashMap<String, ArrivalStopCongestion>,
)
