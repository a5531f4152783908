/*
 * Holds one congestion report for a stop: when it was reported, its level, its source and,
 * optionally, a platform name.
 */
package arrivals.congestion

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.CongestionLevel
import com.cytadex.data.arrivals.model.CongestionSource

data class ArrivalStopCongestion(
    val reportTime: UtcTime,
    val level: CongestionLevel,
    val source: CongestionSource,
    val platformName: String?,
)
