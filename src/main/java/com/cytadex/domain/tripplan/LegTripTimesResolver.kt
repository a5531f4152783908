/*
 * Returns the trip times for a leg. Times stored in ItineraryTripTimes are used when present;
 * otherwise it builds a single static absolute time from the leg's own interval.
 */
package com.cytadex.domain.tripplan

import app.tripplan.legs.Leg2
import app.tripplan.legs.MultiTransitLinesLeg2
import app.tripplan.legs.TransitLineLeg2
import app.tripplan.legs.WaitToMultiTransitLinesLeg2
import app.tripplan.legs.WaitToTransitLineLeg2
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.domain.arrivals.AbsoluteTripTime
import com.cytadex.domain.arrivals.TripTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import timing.TimeSpan

object LegTripTimesResolver {

    fun resolveLegTimes(itinerary: ItineraryTripTimes, formatTimeUseCase: TimeSpan, leg: Leg2): ImmutableList<TripTime> {
        // Only a missing key yields null, so a stored empty list is returned as is rather than
        // replaced by the fallback.
        itinerary.tripTimes[leg]?.toImmutableList()?.let { return it }

        // Wait legs take the interval end, riding legs take the interval start, and any other leg
        // type throws ApplicationBugException.
        val legTimestamp = when (leg)
        {
            is WaitToTransitLineLeg2,
            is WaitToMultiTransitLinesLeg2 -> leg.timeInterval.end
            is TransitLineLeg2,
            is MultiTransitLinesLeg2 -> leg.timeInterval.start
            else -> throw ApplicationBugException("Unsupported leg type: $leg")
        }

        // The fallback is one STATIC entry whose text comes from invoking formatTimeUseCase on
        // that same timestamp.
        return persistentListOf(
            AbsoluteTripTime(
                legTimestamp,
                formatTimeUseCase(legTimestamp),
                TripTime.State.STATIC,
                false
            )
        )
    }
}
