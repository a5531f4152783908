/*
 * Common trip-leg contract: a UTC time window, an origin and a destination.
 */
package app.tripplan.legs

import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.LegLocation

interface Leg2 {
    val timeInterval: UtcTimeInterval
    val origin: LegLocation
    val destination: LegLocation
}
