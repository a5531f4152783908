/*
 * Holds options for an arrivals request: an optional time plus four flags, all defaulting to off.
 */
package app.arrivals.convert

import com.cytadex.core.model.time.UtcTime

data class ArrivalsRequestConfiguration(
    val time: UtcTime? = null,
    val interestingInLastArrivals: Boolean = false,
    val includeOnlyLastArrivals: Boolean = false,
    val includeShapeSegments: Boolean = false,
    val includeAllTrips: Boolean = false
)
